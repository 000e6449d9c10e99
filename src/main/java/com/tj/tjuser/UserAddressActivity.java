/*
 * Manages the user's shipping addresses. A form with an area picker adds addresses, and a list of
 * raw JSONObject rows supports delete and set-default. Every change goes through UserApi with
 * reloadBack, which toasts the server message and reloads the list only on success. When the
 * intent carries a "resultCode" extra, tapping a row returns its id, name, phone and full address
 * text as the result and finishes.
 */
package com.tj.tjuser;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.base.JBaseActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.dialog.UserAddressPickerDialog;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.listeners.OnAreaPickedListener;

import java.util.ArrayList;

/**
 * 收货地址：列表、新增、删除、设为默认。为结果打开（带 "resultCode"）时点选一条地址即带回。
 */
public class UserAddressActivity extends JBaseActivity {

    private EditText etName, etPhone, etDetail;
    private TextView tvArea;
    /**
     * Start empty and are set only by the area picker. addAddress checks only province to decide
     * whether an area was chosen.
     */
    private String province = "", city = "", county = "";
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    /**
     * Set once in initEventAndData. Row click handlers read it to decide whether a tap returns a
     * result.
     */
    private boolean forResult;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_address;
    }

    @Override
    protected void initEventAndData() {
        // Only the presence of the extra matters, not its value.
        forResult = getIntent().hasExtra("resultCode");
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("收货地址");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        etName = findViewById(R.id.et_addr_name);
        etPhone = findViewById(R.id.et_addr_phone);
        etDetail = findViewById(R.id.et_addr_detail);
        tvArea = findViewById(R.id.tv_addr_area);
        tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UserAddressPickerDialog(UserAddressActivity.this, new OnAreaPickedListener() {
                    @Override
                    public void getPickedArea(String p, String c, String a) {
                        province = p;
                        city = c;
                        county = a;
                        // Shows the picked parts joined with no separator, the same way list rows
                        // join them.
                        tvArea.setText(p + c + a);
                    }
                }).show();
            }
        });
        findViewById(R.id.tv_addr_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAddress();
            }
        });
        // Rows are raw JSONObject items, so field names are read through opt methods. A missing
        // key gives an empty string or 0 instead of an exception.
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.tjuser_item_address, new ArrayList<JSONObject>()) {
            @Override
            protected void convert(BaseViewHolder holder, final JSONObject item) {
                holder.setText(R.id.tv_addr_title, item.optString("nice") + "  " + item.optString("phone"));
                holder.setText(R.id.tv_addr_text, item.optString("province") + item.optString("city")
                        + item.optString("county") + item.optString("address"));
                // Status 1 marks the default address. Such a row shows "默认地址", and its button does
                // nothing.
                final boolean isDefault = item.optInt("status") == 1;
                holder.setText(R.id.tv_addr_default, isDefault ? "默认地址" : "设为默认");
                holder.getView(R.id.tv_addr_default).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only non-default rows send the request. On success the list reloads and
                        // the labels update.
                        if (!isDefault) UserApi.setupDefaultAddress("1", item.optString("addressId"), reloadBack());
                    }
                });
                holder.getView(R.id.tv_addr_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes with no confirmation step. On success, reloadBack refreshes the
                        // list.
                        UserApi.deleteUserAddress(item.optString("addressId"), reloadBack());
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the screen was not opened for a result, tapping a row does nothing.
                        if (!forResult) return;
                        Intent data = new Intent();
                        data.putExtra("addressId", item.optString("addressId"));
                        data.putExtra("name", item.optString("nice"));
                        data.putExtra("phone", item.optString("phone"));
                        // Builds the same combined address string that the row displays, so the
                        // caller receives what the user saw.
                        data.putExtra("address", item.optString("province") + item.optString("city")
                                + item.optString("county") + item.optString("address"));
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
            }
        };
        RecyclerView rv = findViewById(R.id.rv_address);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // Fills the list once on open. After that, reloads happen only through reloadBack.
        loadAddresses();
    }

    private void loadAddresses() {
        // Sends the user id as a string. Only onSuccess is handled here, so a failed request
        // leaves the list as it was.
        UserApi.getUserAddresses(String.valueOf(User.getInstance().getUserId()), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The response is unwrapped by filterData and read from its "list" array. Any
                    // parse error is shown as a toast, and the old rows stay.
                    JSONArray list = BaseJsonParser.filterData(result).getJSONArray("list");
                    ArrayList<JSONObject> items = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) items.add(list.getJSONObject(i));
                    // Replaces the whole list, so removed addresses disappear and the default
                    // label is redrawn.
                    adapter.setList(items);
                } catch (Exception e) {
                    ToastUtils.showToast(e.getMessage());
                }
            }
        });
    }

    /** 增删改之后提示服务端信息并重新加载列表 */
    private CallBack<String> reloadBack() {
        // Shared by add, delete and set-default. The server message is always toasted, but the
        // list is reloaded only when the result reports success.
        return new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Result r = BaseJsonParser.getResult(result);
                ToastUtils.showToast(r.getMsg());
                if (r.isSuccess()) loadAddresses();
            }
        };
    }

    private void addAddress() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String detail = etDetail.getText().toString().trim();
        // Checks the required fields before the phone: name, street detail and province. City and
        // county are not checked separately.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(detail) || TextUtils.isEmpty(province)) {
            ToastUtils.showToast("请填写完整的收货信息");
            return;
        }
        // The phone is checked only after the other fields pass. An empty phone string reaches
        // Utils.isAllMobileNumber.
        if (!Utils.isAllMobileNumber(phone)) {
            ToastUtils.showToast("手机号码格式不正确");
            return;
        }
        // Sends the stored picker values with the trimmed form text. The form is not cleared after
        // a successful add.
        UserApi.addUserAddress(String.valueOf(User.getInstance().getUserId()), name, phone, province, city, county, detail, reloadBack());
    }
}
