/*
 * Lets the user pick a city (a Node) either from a grid filled by Api.listNode or by tapping a
 * button that shows the city reported by the location service. Both paths end in onCityChange,
 * which sends the ACTION_CITY_CHANGE broadcast and tells the registered OnSelectCityListener. A
 * grid pick whose node code differs from ConfigKeep's current node also logs out a logged-in user.
 * The nodes list is shared by the grid adapter and the location button. It stays null until the
 * request succeeds, and until then the button does nothing.
 */
package com.melrelor.sanyadailys.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.android.material.snackbar.Snackbar;
import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.api.Api;
import com.melrelor.sanyadailys.api.JsonParser;
import com.melrelor.sanyadailys.ui.adapter.MyBaseAdapter;
import com.melrelor.sanyadailys.ui.base.BaseFragment;
import com.melrelor.sanyadailys.utils.ViewUtils;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.function.location.LocationService;
import com.tj.tjbase.utils.ToastUtils;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_city)
public class CityFragment extends BaseFragment {

    /**
     * Sent as a bare intent with no extras, so receivers learn only that a change happened. The
     * chosen node goes solely to OnSelectCityListener.
     */
    public final static String ACTION_CITY_CHANGE = "action.CITY_CHANGE";

    @ViewInject(R.id.btn_current_location)
    private TextView cityBtn;
    @ViewInject(R.id.city_grid)
    private GridView cityGrid;
    private CityAdapter cityAdapter;
    private List<Node> nodes;
    @ViewInject(R.id.iv_location_icon)
    private ImageView ivLocationIcon;//定位图标

    private User user;
    private SharedUser sharedUser;

    /**
     * Cleared in onDetach. While it is null, onCityChange skips both the broadcast and the
     * callback.
     */
    private OnSelectCityListener onSelectCityListener;

    public void setOnSelectCityListener(OnSelectCityListener onSelectCityListener) {
        this.onSelectCityListener = onSelectCityListener;
    }

    /**
     * The first node wins whose name contains the button text, or is contained in it. For example,
     * the text "Xyz City" matches a node named "Xyz". List order therefore decides between
     * overlapping names.
     */
    @Event(R.id.btn_current_location)
    private void onClickLocationCity(final View view) {
        if (nodes == null) {
            return;
        }
        // The button text is whatever is currently shown, including the placeholder before a
        // location arrives. An empty text (no city located) matches no node.
        String name = ((TextView) view).getText().toString();
        boolean hasChoose = false;
        for (int i = 0; i < nodes.size(); i++) {
            Node node = nodes.get(i);
            // 选择当前城市
            if (!name.isEmpty() && (node.getName().contains(name) || name.contains(node.getName()))) {
                onCityChange(node);
                hasChoose = true;
                break;
            }
        }
        // Reached both when no node matches and when the text is empty; the message then shows the
        // raw button text.
        if (!hasChoose) {
            Snackbar.make(view, "不支持当前城市：" + name, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCity();
        requestData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onSelectCityListener = null;
    }

    /**
     * The broadcast is sent only while a listener is attached, so the broadcast and the callback
     * either both happen or neither does.
     */
    private void onCityChange(Node node) {
        if (onSelectCityListener != null) {
            Intent intent = new Intent(ACTION_CITY_CHANGE);
            getActivity().sendBroadcast(intent);
            onSelectCityListener.onSelectCity(node);
        }
    }

    private void initCity() {
        cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> parent, View view, int position, long id) {
                Node curNode = ConfigKeep.getNode();
                Node node = (Node) parent.getItemAtPosition(position);
                // Choosing a different node code clears the logged-in user both in memory (User)
                // and in SharedUser's stored copy. Re-choosing the current city keeps the session.
                if (!curNode.getNodeCode().equals(node.getNodeCode())) {
                    user = User.getInstance();
                    sharedUser = new SharedUser(getActivity());
                    if (user.isLogined()) {
                        user.clearUserInfo();
                        sharedUser.clearUserInfo();
                        ToastUtils.showToast("城市切换，请重新登录!");
                    }
                }
                // The confirmation and onCityChange run for every grid tap, including a tap on the
                // city already in use.
                Snackbar.make(view, "已选择：" + node.getName(), Snackbar.LENGTH_SHORT).show();
                onCityChange(node);
            }
        });
        // The adapter is attached while nodes is still null, so the grid shows no items until
        // requestData's onSuccess assigns the list and notifies it.
        cityAdapter = new CityAdapter(getContext());
        cityGrid.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();

        int resId = ViewUtils.getThemeImgResId(context, "icon_location_red");
        ivLocationIcon.setImageResource(resId);
        // Stays as the placeholder until the location callback replaces it with whatever getCity
        // returns.
        cityBtn.setText("正在定位...");
        LocationService locationService = LocationService.getInstance(x.app());
        locationService.requestLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                String city = bdLocation.getCity();
                cityBtn.setText(city);
            }
        });
    }

    /**
     * Loads the city list once per view creation, using node id 0 as the argument.
     */
    private void requestData() {
        Api.listNode(0, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                nodes = JsonParser.listNode(result);
                cityAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onCache(String result) {
                // Declines the cached body, so nodes is assigned only in onSuccess.
                return false;
            }

            // Failures are silent. nodes stays null, the grid stays empty, and the location button
            // returns early.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Reads the fragment's nodes field directly rather than keeping its own copy, so the fragment
     * must notify it after reassigning nodes.
     */
    class CityAdapter extends MyBaseAdapter {

        public CityAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            if (nodes != null) {
                return nodes.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return nodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            convertView = inflater.inflate(R.layout.base_label_item, null);
            Node node = (Node) getItem(position);
            TextView label = (TextView) convertView.findViewById(R.id.label);
            label.setText(node.getName());
            return convertView;
        }
    }

    public interface OnSelectCityListener {
        void onSelectCity(Node node);
    }
}
