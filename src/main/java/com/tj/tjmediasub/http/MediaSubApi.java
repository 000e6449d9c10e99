/*
 * Static request builders for the media-subscription endpoints. Each method gets ReqParams for an
 * endpoint name from getReqParams and adds its own query fields. It then optionally adds paging,
 * node code and member id, and sends the request with post or get. The caller's callback receives
 * the raw response string, which MediaSubJsonParser turns into beans. Three methods first ask
 * JsonApi for static JSON and build the HTTP request only when JsonCallBack reports that source
 * unavailable. Requests carry a member id only while a user is logged in.
 */
package com.tj.tjmediasub.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.jsonapi.JsonAddress;
import com.tj.tjbase.http.jsonapi.JsonApi;
import com.tj.tjbase.http.jsonapi.JsonApiBean;
import com.tj.tjbase.http.jsonapi.JsonCallBack;
import com.tj.tjbase.utils.StrMd5;
import com.tj.tjmediasub.bean.MediaConstant;

import java.util.HashMap;

import org.xutils.common.Callback;

public class MediaSubApi extends BaseApi {

	/**
	 * Paged newest-content list. It adds node code, plus memberId when a user is logged in.
	 */
	public static <T> void listNewGroupBySmfcId(Page page, Callback.CommonCallback<String> callback) {
		ReqParams reqParams = getReqParams("newestSelfContentList");
		setPageParams(reqParams, page);
		setNodeCode(reqParams);
		setMemberId(reqParams);
		post(reqParams, callback);
	}

	public static void getMySubscribeSelfMedia(Callback.CommonCallback<String> callback) {
		ReqParams reqParams = getReqParams("getMySubscribeSelfMedia");
		setMemberId(reqParams);
		setNodeCode(reqParams);
		post(reqParams, callback);
	}

	// 获取自媒体推荐频道或关注频道
	public static <T> void listRecommendOrSubscribeFreChannel(Callback.CommonCallback<String> callback) {
		ReqParams reqParams = getReqParams("listRecommendOrSubscribeFreChannel");
		setNodeCode(reqParams);
		setMemberId(reqParams);
		post(reqParams, callback);
	}


	public static void listMySubscribeContent(Page page, Callback.CommonCallback<String> callback) {
		ReqParams reqParams = getReqParams("mySubscribeSelfContentList");
		setPageParams(reqParams, page);
		setNodeCode(reqParams);
		setMemberId(reqParams);
		post(reqParams, callback);
	}

	/**
	 * 获取推荐频道内容列表
	 * @param page
	 * @param callback
	 */
	public static void listRecommendFreChannelContent(Page page, Callback.CommonCallback<String> callback) {
		// Sends no member id, so the result does not depend on login state.
		ReqParams reqParams = getReqParams("listRecommendFreChannelContent");
		setPageParams(reqParams, page);
		setNodeCode(reqParams);
		post(reqParams, callback);
	}


	/**
	 * 根据类型获取内容列表
	 * @param type
	 * @param page
	 * @param callback
	 */
	public static void listRecommendORMySubscribeContent(int type, Page page, Callback.CommonCallback<String> callback) {
		// Dispatches on the type constant. Any other value sends no request, and the callback is
		// never invoked.
		if (type == MediaConstant.Media_Recommend) {
			//推荐
			listRecommendFreChannelContent(page, callback);
		} else if (type == MediaConstant.Media_SubscribeFreChannel) {
			//我订阅的
			listMySubscribeContent(page, callback);
		}
	}

	public static <T> void getSelfMediaCategoryList(final Callback.CommonCallback<String> callBack) {
		// The same callBack is given to JsonApi and to the fallback post. The HTTP request is
		// built only when isAvailable is false. Parameters captured by the anonymous class are
		// final, as the language requires.
		JsonApi.jsonApiData(new JsonApiBean(JsonAddress.listSelfMediaCategory), callBack, new JsonCallBack() {

			@Override
			public void jsonAvailable(boolean isAvailable) {
				if (!isAvailable) {
					ReqParams reqParams = getReqParams("getSelfMediaCategoryList");
					setNodeCode(reqParams);
					post(reqParams, callBack);
				}
			}
		});
	}


	public static <T> void listSelfMediaFreChannel(int categoryId, Page page, Callback.CommonCallback<String> callback) {
		ReqParams reqParams = getReqParams("listSelfMediaFreChannel");
		// categoryId goes into the query string next to paging, node code and member id.
		reqParams.addQueryStringParameter("categoryId", categoryId);
		setPageParams(reqParams, page);
		setNodeCode(reqParams);
		setMemberId(reqParams);
		post(reqParams, callback);
	}


	/**
	 * 搜索自媒体
	 *
	 * @param keyword  关键字
	 * @param callback
	 */
	public static void searchSelfMedia(String keyword, Page page, Callback.CommonCallback<String> callback) {
		ReqParams reqParams = getReqParams("searchSelfMedia");
		// The keyword is sent as given, under the key "keyWord".
		reqParams.addQueryStringParameter("keyWord", keyword);
		setPageParams(reqParams, page);
		setMemberId(reqParams);
		setNodeCode(reqParams);
		post(reqParams, callback);
	}


	/**
	 * 获取自媒体频道详情
	 *
	 * @param smfcId
	 * @param callback
	 */
	public static void getSelfMediaFreChannel(int smfcId, Callback.CommonCallback<String> callback) {
		ReqParams reqParams = getReqParams("getSelfMediaFreChannel");
		// Only id and member id are sent here; no node code is added.
		reqParams.addQueryStringParameter("id", smfcId);
		setMemberId(reqParams);
		post(reqParams, callback);
	}


	/**
	 * 获取自媒体细目栏目列表
	 *
	 * @param sid      细目id
	 * @param callBack
	 */
	public static void getSelfContentCategoryList(final int sid, final Callback.CommonCallback<String> callBack) {
		// The static source is keyed by sid. The fallback sends the same value as "id" and adds no
		// node code.
		JsonApiBean jsonApiBean = new JsonApiBean(JsonAddress.listSelfContentCategory);
		jsonApiBean.setId(sid);
		JsonApi.jsonApiData(jsonApiBean, callBack, new JsonCallBack() {
			@Override
			public void jsonAvailable(boolean isAvailable) {
				if (!isAvailable) {
					ReqParams reqParams = getReqParams("getSelfContentCategoryList");
					reqParams.addQueryStringParameter("id", sid);
					post(reqParams, callBack);
				}
			}
		});
	}

	/**
	 * 获取自媒体内容列表
	 */
	public static void getSelfContentList(final int contentCategoryId, final Page page, final Callback.CommonCallback<String> callBack) {
		// Both id and page are set on the JsonApiBean so the static source can page too. The
		// fallback sends contentCategoryId, paging and node code.
		JsonApiBean jsonApiBean = new JsonApiBean(JsonAddress.listSelfContent);
		jsonApiBean.setId(contentCategoryId);
		jsonApiBean.setPage(page);
		JsonApi.jsonApiData(jsonApiBean, callBack, new JsonCallBack() {

			@Override
			public void jsonAvailable(boolean isAvailable) {
				if (!isAvailable) {
					ReqParams reqParams = getReqParams("getSelfContentList");
					reqParams.addQueryStringParameter("contentCategoryId", contentCategoryId);
					setPageParams(reqParams, page);
					setNodeCode(reqParams);
					post(reqParams, callBack);
				}
			}
		});
	}


	/**
	 * 发布自媒体留言 saveSelfMediaMessages
	 *
	 * @param params
	 * @param callback
	 */
	public static void saveSelfMediaMessages(HashMap<String, Object> params, Callback.CommonCallback<String> callback) {
		ReqParams reqParams = getReqParams("saveSelfMediaMessages");
		// Every entry of the caller's map becomes a query field, so the caller decides the field
		// names.
		reqParams.addQueryMap(params);
		setNodeCode(reqParams);
		post(reqParams, callback);
	}

	/**
	 * 获取自媒体留言列表
	 *
	 * @param params
	 * @param page
	 * @param callback
	 */
	public static void listSelfMediaMessages(HashMap<String, Object> params, Page page, Callback.CommonCallback<String> callback) {
		ReqParams reqParams = getReqParams("listSelfMediaMessages");
		reqParams.addQueryMap(params);
		setPageParams(reqParams, page);
		setNodeCode(reqParams);
		post(reqParams, callback);
	}


	/**
	 * 获取自媒体留言标签
	 *
	 * @param callback
	 */
	public static void listSelfMediaMessagesLabel(Callback.CommonCallback<String> callback) {
		ReqParams reqParams = getReqParams("listSelfMediaMessagesLabel");
		setNodeCode(reqParams);
		post(reqParams, callback);
	}

	/**
	 * Adds "memberId" from the user id only when a user exists and is logged in. Anonymous
	 * requests simply lack the field.
	 */
	protected static void setMemberId(ReqParams reqParams) {
		User user = User.getInstance();
		if (user != null && user.isLogined())
			reqParams.addQueryStringParameter("memberId", user.getUserId());
	}

	/**
	 * Same login check as setMemberId, but the id goes under the key "userId".
	 */
	protected static void setUserId(ReqParams reqParams) {
		User user = User.getInstance();
		if (user != null && user.isLogined())
			reqParams.addQueryStringParameter("userId", user.getUserId());
	}


	/**
	 * 获取三亚号的注册启用状态
	 *
	 * @param callback
	 */
	public static void getMineSanYaMediaStatus(Callback.CommonCallback<String> callback) {
		// Sent with get rather than post, carrying member id and node code.
		ReqParams reqParams = getReqParams("mySanYaStatus");
		setMemberId(reqParams);
		setNodeCode(reqParams);
		get(reqParams, callback);
	}


	/**
	 * 三亚号注册
	 *
	 * @param phone    手机号码
	 * @param password 密码
	 * @param authCode 验证码
	 * @param selfMediaId 注册三亚号的自媒体ID
	 * @param callback
	 */
	public static void registerSanYaMeida(String phone, String password, String authCode, int selfMediaId, Callback.CommonCallback<String> callback) {
		ReqParams reqParams = getReqParams("registerSanYa");
		reqParams.addQueryStringParameter("mobilePhone", phone);
		// The password is hashed with StrMd5.MD5 before it is added. Phone number and auth code
		// are sent as given.
		reqParams.addQueryStringParameter("password", StrMd5.MD5(password));
		reqParams.addQueryStringParameter("authCode", authCode);
		// selfMediaId is included only when positive, so 0 or a negative value omits the field
		// entirely.
		if (selfMediaId > 0) {
			reqParams.addQueryStringParameter("selfMediaId", selfMediaId);
		}
		setMemberId(reqParams);
		setNodeCode(reqParams);
		post(reqParams, callback);
	}

	/**
	 * 三亚注册获取验证码
	 *
	 * @param mobilephone
	 * @param nodeCode
	 * @param callback
	 */
	public static void getAuthCode(String mobilephone, String nodeCode, Callback.CommonCallback<String> callback) {
		// The caller passes nodeCode explicitly instead of going through setNodeCode.
		// setEnableDES(true) turns on the DES option, which no other request here sets.
		ReqParams reqParams = getReqParams("getAuthCode");
		reqParams.addQueryStringParameter("mobilephone", mobilephone);
		reqParams.addQueryStringParameter("nodeCode", nodeCode);
		reqParams.setEnableDES(true);
		get(reqParams, callback);
	}


	/**
	 * 获取我的三亚号投稿列表
	 *
	 * @param selfMediaId
	 * @param page
	 * @param contentType
	 * @param callback
	 */
	public static void getMediaPersonalNewsList(int selfMediaId, Page page, int contentType, Callback.CommonCallback<String> callback) {
		// Sent with get. Paged by page and filtered by selfMediaId and contentType, with member id
		// and node code added.
		ReqParams reqParams = getReqParams("mySanYaContentList");
		reqParams.addQueryStringParameter("selfMediaId", selfMediaId);
		reqParams.addQueryStringParameter("contentType", contentType);
		setPageParams(reqParams, page);
		setMemberId(reqParams);
		setNodeCode(reqParams);
		get(reqParams, callback);

	}


	/**
	 * 拿到自媒体投稿的统计栏
	 *
	 * @param selfMediaId
	 * @param callback
	 */
	public static void getMediaPersonalNewsStatistics(int selfMediaId, Callback.CommonCallback<String> callback) {
		// Used by MediaPersonalStatisticsFragment, whose parser expects "suc" and a "data" object.
		// Sent with post and without a member id.
		ReqParams reqParams = getReqParams("mySanYaContentStatistics");
		reqParams.addQueryStringParameter("selfMediaId", selfMediaId);
		setNodeCode(reqParams);
		post(reqParams, callback);
	}
}
