/*
 * Shows the current user's own media statistics in three panels (news, video and picture) behind
 * one EmptyLayout that carries the loading and error states. On init it binds the views, switches
 * the layout to loading, and posts a statistics request for the media id held by
 * MediaStateManager. A success response has its "data" object parsed into PersonalStatisticsBean,
 * and each sub-statistic is handed to its panel. An empty body, a non-success status, a parse
 * failure or a network error all switch the layout to the no-network state.
 */
package com.tj.tjmediasub.fragment;

import android.text.TextUtils;

import com.tj.tjbase.base.JBaseFragment;
import org.json.JSONObject;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.PersonalStatisticsBean;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.manager.MediaStateManager;
import com.tj.tjmediasub.view.PersonalStatisticsView;

import org.xutils.common.Callback;

public class MediaPersonalStatisticsFragment extends JBaseFragment {

	private PersonalStatisticsView mStatisticsNews;
	private PersonalStatisticsView mStatisticsVideo;
	private PersonalStatisticsView mStatisticsPicture;
	private EmptyLayout mStatisticsEmpty;

	public static MediaPersonalStatisticsFragment newInstance() {
		return new MediaPersonalStatisticsFragment();
	}

	@Override
	protected int getLayout() {
		return R.layout.tjmedia_fragment_media_personal_statistics_layout;
	}

	@Override
	protected void initEventAndData() {
		// The views must be bound before the request starts, because the callback writes into
		// these fields. The helper methods only null-check the empty layout.
		mStatisticsNews = findViewById(R.id.mine_personal_news);
		mStatisticsVideo = findViewById(R.id.mine_personal_video);
		mStatisticsPicture = findViewById(R.id.mine_personal_picture);
		mStatisticsEmpty = findViewById(R.id.statistics_empty_view);
		showMediaLoading();
		requestData();
	}

	private void requestData() {
		MediaSubApi.getMediaPersonalNewsStatistics(
				MediaStateManager.getInstance().getMineMediaId(),
				new Callback.CommonCallback<String>() {
					@Override
					public void onSuccess(String result) {
						// An empty response body is treated like a failure rather than parsed.
						if (TextUtils.isEmpty(result)) {
							showMediaError();
							return;
						}
						try {
							JSONObject json = new JSONObject(result);
							// getInt and getJSONObject throw when a key is missing, and the catch
							// below turns that into the error state. "data" is read before the
							// status is checked, so a failure response without "data" lands in the
							// catch.
							int status = json.getInt("suc");
							json.getString("message");
							JSONObject data = json.getJSONObject("data");
							// Only a "suc" value of 1 counts as success. Any other value shows the
							// error state even if data is present.
							if (status == 1) {
								hideMediaLoading();
								PersonalStatisticsBean bean =
										GsonTool.fromJson(data.toString(), PersonalStatisticsBean.class);
								if (bean != null) {
									hideMediaLoading();
									mStatisticsNews.setStatisticsData(PersonalStatisticsView.TYPE_NEWS, bean.getImageTextStatistics());
									mStatisticsVideo.setStatisticsData(PersonalStatisticsView.TYPE_VIDEO, bean.getVideoMaterialStatistics());
									mStatisticsPicture.setStatisticsData(PersonalStatisticsView.TYPE_PICTURE, bean.getAtlasStatistics());
								} else {
									showMediaError();
								}
							} else {
								showMediaError();
							}
						} catch (Exception e) {
							showMediaError();
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						showMediaError();
					}

					@Override
					public void onCancelled(CancelledException cex) {}

					@Override
					public void onFinished() {}
				});
	}

	/**
	 * 显示加载
	 */
	private void showMediaLoading() {
		if (mStatisticsEmpty != null) {
			mStatisticsEmpty.setEmptyStatus(EmptyLayout.STATUS_LOADING);
		}
	}

	/**
	 * 结束加载
	 */
	private void hideMediaLoading() {
		if (mStatisticsEmpty != null) {
			mStatisticsEmpty.hideAllView();
		}
	}

	/**
	 * 错误页面
	 */
	private void showMediaError() {
		if (mStatisticsEmpty != null) {
			mStatisticsEmpty.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
		}
	}
}
