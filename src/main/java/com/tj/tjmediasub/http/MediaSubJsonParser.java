/*
 * Parses the raw response strings of MediaSubApi calls into beans. Most methods use
 * BaseJsonParser.filterData to reach the data object, read its "list" array and map it with
 * GsonTool. Empty input usually gives an empty list, while a parse failure is printed and leaves
 * null, so callers need to handle both. Two methods convert content items into RainbowBean objects
 * through RainbowContentTypeFactory. They fill title, time and source, add all gallery image URLs,
 * and add play URL and size for videos.
 */
package com.tj.tjmediasub.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.Utils;
import com.tj.tjmediasub.bean.MediaDetailColumnBean;
import com.tj.tjmediasub.bean.MediaDetailContentBean;
import com.tj.tjmediasub.bean.MediaFollowSubBean;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;
import com.tj.tjmediasub.bean.MediaNewestListBean;
import com.tj.tjmediasub.bean.MediaROrSubFreChannelBean;
import com.tj.tjmediasub.bean.MediaSelfCategoryBean;
import com.tj.tjmediasub.bean.MediaSelfFreChannelBean;
import com.tj.tjmediasub.bean.MediaSelfSubDetailBean;
import com.tj.tjmediasub.bean.MediaTagsLabelBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaSubJsonParser extends BaseJsonParser {

	/**
	 * Returns true only when "suc" is exactly 1. Empty text, invalid JSON or a missing or
	 * non-numeric "suc" all give false.
	 */
	public static boolean isSuccess(String jsonString) {
		boolean success = false;
		if (TextUtils.isEmpty(jsonString)) {
			return false;
		}
		try {
			JSONObject json = new JSONObject(jsonString);
			int suc = json.getInt("suc");
			if (suc == 1) {
				success = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	/**
	 * Empty input gives an empty list. A missing "list" key or a failed filterData throws inside
	 * the try and leaves the result null.
	 */
	public static List<MediaNewestListBean> getListMediaNewest(String json) {
		if (TextUtils.isEmpty(json)) {
			return new ArrayList<>();
		}
		List<MediaNewestListBean> list = null;
		try {
			JSONObject jsonObject = filterData(json);
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			list = GsonTool.fromJsonList(jsonArray.toString(), MediaNewestListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Same shape as getListMediaFollowSub's siblings: an empty list for empty input, null on any
	 * parse failure.
	 */
	public static List<MediaFollowSubBean> getListMediaFollowSub(String json) {
		if (TextUtils.isEmpty(json)) {
			return new ArrayList<>();
		}
		List<MediaFollowSubBean> list = null;
		try {
			JSONObject jsonObject = filterData(json);
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			list = GsonTool.fromJsonList(jsonArray.toString(), MediaFollowSubBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Maps the whole data object to one bean rather than a list. Both empty input and failure give
	 * null.
	 */
	public static MediaROrSubFreChannelBean listRecommendOrSubscribeFreChannel(String json) {
		if(TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject jsonObject = filterData(json);
			return GsonTool.fromJson(jsonObject.toString(), MediaROrSubFreChannelBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Empty list for empty input, null if "list" is missing or mapping fails.
	 */
	public static List<MediaSelfCategoryBean> getSelfMediaCategoryList(String json) {
		if (TextUtils.isEmpty(json)) {
			return new ArrayList<>();
		}
		List<MediaSelfCategoryBean> list = null;
		try {
			JSONObject jsonObject = filterData(json);
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			list = GsonTool.fromJsonList(jsonArray.toString(), MediaSelfCategoryBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Follows the same rules as the other list parsers: an empty list for empty input, null on
	 * failure.
	 */
	public static List<MediaSelfFreChannelBean> listSelfMediaFreChannel(String json) {
		if (TextUtils.isEmpty(json)) {
			return new ArrayList<>();
		}
		List<MediaSelfFreChannelBean> list = null;
		try {
			JSONObject jsonObject = filterData(json);
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			list = GsonTool.fromJsonList(jsonArray.toString(), MediaSelfFreChannelBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}


	/**
	 * Empty input, a null data object or an exception all return the fresh empty bean created
	 * first. Only a successful mapping replaces it.
	 */
	public static MediaSelfSubDetailBean getMediaSelfSubDetail(String json) {
		MediaSelfSubDetailBean bean = new MediaSelfSubDetailBean();
		if (TextUtils.isEmpty(json)) {
			return bean;
		}
		try {
			JSONObject jsonObject = filterData(json);
			if(jsonObject == null){
				//data为null时返回空bean
				return bean;
			}
			return GsonTool.fromJson(jsonObject.toString(), MediaSelfSubDetailBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * Empty list for empty input, null if "list" is missing or mapping fails.
	 */
	public static List<MediaDetailColumnBean> getSelfContentCategoryList(String json) {
		if (TextUtils.isEmpty(json)) {
			return new ArrayList<>();
		}
		List<MediaDetailColumnBean> list = null;
		try {
			JSONObject jsonObject = filterData(json);
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			list = GsonTool.fromJsonList(jsonArray.toString(), MediaDetailColumnBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Used by getSelfContentList as its first step; it returns null on failure and an empty list
	 * for empty input.
	 */
	public static List<MediaDetailContentBean> getMediaDetailSelfContentList(String json) {
		if (TextUtils.isEmpty(json)) {
			return new ArrayList<>();
		}
		List<MediaDetailContentBean> list = null;
		try {
			JSONObject jsonObject = filterData(json);
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			list = GsonTool.fromJsonList(jsonArray.toString(), MediaDetailContentBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Returns null, not an empty list, when the input is empty or holds no items. Otherwise the
	 * output has one RainbowBean per item, in the same order.
	 */
	public static List<RainbowBean> getSelfContentList(String json) {
		if (TextUtils.isEmpty(json))
			return null;
		List<MediaDetailContentBean> listDetail = getMediaDetailSelfContentList(json);
		if (listDetail == null || listDetail.isEmpty())
			return null;
		List<RainbowBean> list = new ArrayList<>();
		for (int i = 0; i < listDetail.size(); i++) {
			MediaDetailContentBean detailBean = listDetail.get(i);
			int newsCategory = detailBean.getContentType();
			int id = detailBean.getId();
			int contentId = detailBean.getContentId();
			String title = detailBean.getTitle();

			String createTime = detailBean.getPublishTime();
			String source = detailBean.getSource();

			// The factory chooses the RainbowBean type from the content type and tags it with the
			// MEDIA from-flag.
			RainbowBean bean = RainbowContentTypeFactory.getRainbowBean(
					id, contentId, newsCategory, TypeFlag.MEDIA.getmFromFlag(), "");
			bean.setTitle(title);
			bean.setTime(Utils.cutDate(createTime));
			bean.setSource(source);
			// Counts become strings by concatenation; for example, 12 comments become "12".
			bean.setCommentNum("" + detailBean.getCommentCount());
			bean.setTopCount("" + detailBean.getTopCount());
			bean.setPlayCount("" + detailBean.getPlayCount());
			String smallImg = detailBean.getSmallPicUrl();
			List<String> imgList = new ArrayList<>();
			// The small picture is the default single image. For a gallery it is discarded and
			// replaced by every picture URL in list order.
			if (!TextUtils.isEmpty(smallImg))
				imgList.add(smallImg);
			/*图集bean添加图片*/
			if (newsCategory == TypeContent.GALLERY.value()) {
				imgList.clear();
				List<MediaDetailContentBean.PicListBean> picLists = detailBean.getPicList();
				if (!picLists.isEmpty()) {
					for (int j = 0; j < picLists.size(); j++) {
						imgList.add(picLists.get(j).getUrl());
					}
				}
			}

			/*视频bean添加播放地址*/
			if (newsCategory == TypeContent.VIDEO.value() && detailBean.getPlayInfo() != null) {
				// The cast needs the factory to return a RainbowVideoBean for the video type;
				// otherwise it throws ClassCastException. Play info must be present for this
				// branch to run.
				RainbowVideoBean videoBean = (RainbowVideoBean) bean;
				videoBean.setDuration(detailBean.getDuration());
				videoBean.setPlayUrl(detailBean.getPlayInfo().getPlayUrl());
				int pw = detailBean.getPlayInfo().getVideoWidth();
				int ph = detailBean.getPlayInfo().getVideoHeight();
				videoBean.setVideoSize(pw, ph);
				// Marked vertical only when height exceeds width. For example, 720 by 1280 is
				// vertical, while a square video is not.
				if (ph > pw)
					bean.setVerticalVideo(true);
			}
			// The image list is set after both type branches, so the gallery replacement is what
			// gets stored.
			bean.setImgList(imgList);
			list.add(bean);
		}
		return list;

	}

	public static List<MediaMyLamEntitytem> listSelfMediaMessages(String json) {
		if (TextUtils.isEmpty(json)) {
			return new ArrayList<>();
		}
		List<MediaMyLamEntitytem> list = null;
		try {
			JSONObject jsonObject = filterData(json);
			JSONArray jsonArray = null;
			// A missing "list" key leaves the result null instead of throwing, while empty input
			// still gives an empty list.
			if (jsonObject.has("list"))
				jsonArray = jsonObject.getJSONArray("list");
			if (jsonArray != null)
				list = GsonTool.fromJsonList(jsonArray.toString(), MediaMyLamEntitytem.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}


	public static List<MediaTagsLabelBean> listSelfMediaMessagesLabel(String json) {
		if (TextUtils.isEmpty(json)) {
			return new ArrayList<>();
		}
		List<MediaTagsLabelBean> list = null;
		try {
			// Reads the "data" array straight from the top-level object without filterData,
			// because here "data" is itself the array.
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			list = GsonTool.fromJsonList(jsonArray.toString(), MediaTagsLabelBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}


	/**
	 * The input list must be non-null, and an empty list gives null. The mapping matches
	 * getSelfContentList but sets no comment, top or play counts.
	 */
	public static List<RainbowBean> getNewsContentListBinder(List<MediaNewestListBean.ContentList> listDetail) {
		if (listDetail.isEmpty())
			return null;

		List<RainbowBean> list = new ArrayList<>();
		for (int i = 0; i < listDetail.size(); i++) {

			MediaNewestListBean.ContentList detailBean = listDetail.get(i);
			int newsCategory = detailBean.getContentType();
			int id = detailBean.getId();
			int contentId = detailBean.getContentId();
			String title = detailBean.getTitle();

			String createTime = detailBean.getPublishTime();
			String source = detailBean.getSource();

			RainbowBean bean = RainbowContentTypeFactory.getRainbowBean(
					id, contentId, newsCategory, TypeFlag.MEDIA.getmFromFlag(), "");
			bean.setTitle(title);
			bean.setTime(Utils.cutDate(createTime));
			bean.setSource(source);
			String smallImg = detailBean.getSmallPicUrl();
			List<String> imgList = new ArrayList<>();
			if (!TextUtils.isEmpty(smallImg))
				imgList.add(smallImg);
			/*图集bean添加图片*/
			if (newsCategory == TypeContent.GALLERY.value()) {
				imgList.clear();
				List<MediaNewestListBean.PicList> picLists = detailBean.getPicList();
				// Gallery items replace the small picture with each picture URL, in the order
				// given.
				if (!picLists.isEmpty()) {
					for (int j = 0; j < picLists.size(); j++) {
						imgList.add(picLists.get(j).getUrl());
					}
				}
			}

			/*视频bean添加播放地址*/
			if (newsCategory == TypeContent.VIDEO.value() && detailBean.getPlayInfo() != null) {
				RainbowVideoBean videoBean = (RainbowVideoBean) bean;
				videoBean.setDuration(detailBean.getDuration());
				videoBean.setPlayUrl(detailBean.getPlayInfo().getPlayUrl());
				int pw = detailBean.getPlayInfo().getVideoWidth();
				int ph = detailBean.getPlayInfo().getVideoHeight();
				videoBean.setVideoSize(pw, ph);
				// The same height-over-width rule as getSelfContentList decides whether the video
				// is vertical.
				if (ph > pw)
					bean.setVerticalVideo(true);
			}
			bean.setImgList(imgList);
			list.add(bean);
		}
		return list;

	}

}
