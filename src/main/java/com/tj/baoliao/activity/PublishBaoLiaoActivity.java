/*
 * Form for publishing a post. On start it loads the channel tags and preselects the first. Picking
 * pictures uploads each one right away and keeps the server id it returns. Tapping the location
 * asks for a single location fix. publish() checks login, text and channel, then sends everything
 * in one request. On success it posts a refresh event to the "my posts" list and closes. Fields
 * such as channelId, pictureIds, address and the coordinates are written by these callbacks and
 * read only at publish time.
 */
package com.tj.baoliao.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.TagsListAdapter;
import com.tj.baoliao.bean.TagsBean;
import com.tj.baoliao.event.BaoLiaoBusConstant;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.picchoosetools.ImageSelectCutResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.location.LocationService;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFileCallback;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布爆料：选分类、写内容、加图片（先上传）、定位，登录后提交，提交后等待审核
 */
public class PublishBaoLiaoActivity extends JBaseActivity {
    /**
     * Upper bound on uploaded pictures, checked before the picker opens.
     */
    private static final int MAX_PICTURES = 9;

    private EditText etContent;
    private LinearLayout llPictures;
    private TextView tvLocation;
    private TagsListAdapter tagsAdapter;
    private final List<TagsBean> tagsList = new ArrayList<>();
    /**
     * Server ids of uploaded pictures, in the order the uploads finished. A failed upload adds
     * nothing.
     */
    private final List<Integer> pictureIds = new ArrayList<>();
    /**
     * 0 means no channel has been chosen yet, and publish() refuses to send while it is 0.
     */
    private int channelId;
    /**
     * Stays empty until a location fix reports a city; it is sent as is.
     */
    private String address = "";
    /**
     * Both stay 0.0 until a fix arrives, and are then sent as 0.0.
     */
    private double longitude, latitude;
    /**
     * Set while an addDisclose request is in flight, so repeated taps cannot submit twice.
     * onFinished clears it.
     */
    private boolean publishing;

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_publish;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("我要爆料");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        etContent = findViewById(R.id.et_content);
        llPictures = findViewById(R.id.ll_pictures);
        tvLocation = findViewById(R.id.tv_location);

        RecyclerView rvTags = findViewById(R.id.rv_tags);
        rvTags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagsAdapter = new TagsListAdapter(tagsList);
        rvTags.setAdapter(tagsAdapter);
        tagsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                checkTag(position);
            }
        });

        findViewById(R.id.iv_add_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts pictures that have already finished uploading; for example, with 9 ids
                // stored, the picker is not opened at all.
                if (pictureIds.size() >= MAX_PICTURES) {
                    ToastUtils.showToast("最多上传" + MAX_PICTURES + "张图片");
                    return;
                }
                PictureSelectorUtils.getInstance().seletImagePhotoWithCut(PublishBaoLiaoActivity.this, new ImageSelectCutResutStringListListener() {
                    @Override
                    public void callBack(List<String> paths) {
                        // Each path is uploaded on its own, so results and failures arrive
                        // independently and in any order.
                        for (String path : paths) {
                            uploadPicture(path);
                        }
                    }
                });
            }
        });
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locate();
            }
        });
        findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        loadTags();
    }

    /**
     * Keeps the selection to one tag. For example, tapping position 2 unchecks all tags, checks
     * tag 2 and copies its id into channelId.
     */
    private void checkTag(int position) {
        for (TagsBean tag : tagsList) {
            tag.setCheck(false);
        }
        tagsList.get(position).setCheck(true);
        channelId = tagsList.get(position).getId();
        tagsAdapter.notifyDataSetChanged();
    }

    private void loadTags() {
        BaoLiaoApi.listDiscloseChannel(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // A failed result leaves the current tags unchanged.
                if (BaoLiaoPaser.getResult(result).isSuccess()) {
                    tagsList.clear();
                    tagsList.addAll(BaoLiaoPaser.getTagsList(result));
                    // Preselects the first tag so a channel is set without a tap. An empty list
                    // leaves channelId at 0, which blocks publishing.
                    if (tagsList.size() > 0) {
                        checkTag(0);
                    }
                }
            }
        });
    }

    private void uploadPicture(String path) {
        PushFileManager.getInstance(this).pushFile(1, new UpFile(path), this, new PushFileCallback() {
            @Override
            public void onLoading(long total, long current) {

            }

            @Override
            public void onSucess(int fileType, UpFileCallBean file) {
                // The id joins the list only after a successful upload, and only such ids are
                // later sent with the post.
                pictureIds.add(file.getId());
                ImageView imageView = new ImageView(PublishBaoLiaoActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // 72 dp in pixels; at density 3.0 that is 216 px, with a right margin of 216 / 9 =
                // 24 px.
                int size = (int) (72 * getResources().getDisplayMetrics().density);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.rightMargin = size / 9;
                // 新图片排在“添加”按钮前面
                llPictures.addView(imageView, llPictures.getChildCount() - 1, lp);
                GlideUtils.loadImage(imageView, file.getUrl());
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    private void locate() {
        tvLocation.setText("定位中...");
        LocationService.getInstance(this).requestLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Stops the service after the first fix, so each tap yields one update.
                LocationService.getInstance(PublishBaoLiaoActivity.this).stop();
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
                // Only the city is kept as the address. A null city gives "" and the label offers
                // a retry, although the coordinates are still stored.
                address = bdLocation.getCity() == null ? "" : bdLocation.getCity();
                tvLocation.setText(TextUtils.isEmpty(address) ? "定位失败，点击重试" : address);
            }
        });
    }

    private void publish() {
        // Checks run in a fixed order: login, then text, then channel, then the in-flight flag. An
        // earlier failure stops the later checks.
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(this);
            return;
        }
        // Trimmed first, so text made only of spaces counts as empty.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入爆料内容");
            return;
        }
        if (channelId == 0) {
            ToastUtils.showToast("请选择爆料分类");
            return;
        }
        if (publishing) {
            return;
        }
        publishing = true;
        // Joins the ids with commas: [12, 15] gives "12,15", and no pictures gives "".
        StringBuilder ids = new StringBuilder();
        for (Integer id : pictureIds) {
            if (ids.length() > 0) ids.append(",");
            ids.append(id);
        }
        BaoLiaoApi.addDisclose(channelId, content, address, longitude, latitude, ids.toString(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Result re = BaoLiaoPaser.getResult(result);
                ToastUtils.showToast(re.getMsg());
                if (re.isSuccess()) {
                    // Tells the "my posts" list to reload; the string payload is empty.
                    LiveEventBus.get(BaoLiaoBusConstant.REFRESH_MINE_BAOLIAO_LIST, String.class).post("");
                    finish();
                }
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success or error, so the button works again after
                // a failed request too.
                publishing = false;
            }
        });
    }
}
