/*
 * Static request builders for the user module: account login, registration and passwords,
 * third-party binding, addresses, points, sign-in, awards, messages, feedback and account
 * deletion. Each method gets ReqParams for a named interface from getReqParams (or, for Weibo,
 * from a full URL), adds query or body parameters, may add shared fields through setNodeCode,
 * setUserInfo, setUserInfoId, setDeviceId or setPageParams, and sends with get or post, handing
 * the raw string response to the caller's callback. Methods that return Callback.Cancelable let
 * the caller abort. getIntegralDataSync instead blocks and returns the body.
 */
package com.tj.tjuser.http;

import android.content.Context;
import android.text.TextUtils;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.DeviceUtils;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Extends BaseApi to use its getReqParams, get, post and shared parameter helpers; it has no
 * instance state.
 */
public class UserApi extends BaseApi {

    /**
     * 手机号注册/登陆校验
     * @param mobilePhone
     * @param mCallback
     */
    public static Callback.Cancelable isMobilePhoneExist(String mobilePhone, Callback.CommonCallback<String> mCallback){
        // The returned Cancelable lets the caller abort the check; the node code is added after
        // the phone number.
        ReqParams reqParams = BaseApi.getReqParams("mobilePhoneExist");
        reqParams.addQueryStringParameter("mobilePhone",mobilePhone);
        setNodeCode(reqParams);
        return get(reqParams, mCallback);
    }

    /**
     *  登陆
     * @param mobilephone
     * @param password
     * @param mCallback
     */
    public static void memberLogin(String mobilephone,String password,Callback.CommonCallback<String> mCallback){
        // The phone number goes in the query string while the password goes in the body, and the
        // request is sent with post.
        ReqParams reqParams = BaseApi.getReqParams("memberLogin");
        reqParams.addQueryStringParameter("mobilephone",mobilephone);
        reqParams.addBodyParameter("password",password);
        setNodeCode(reqParams);
        post(reqParams, mCallback);
    }

    /**
     * 注册
     * @param mobilePhone
     * @param password
     * @param nodeCode
     * @param authCode
     * @param inviterInvitationCode
     * @param mCallback
     */
    public static void memberRegister(String mobilePhone, String password, String nodeCode, String authCode, String inviterInvitationCode, Callback.CommonCallback<String> mCallback){
        // The node code comes from the caller and is added directly here, not through setNodeCode.
        ReqParams reqParams = BaseApi.getReqParams("memberRegister");
        reqParams.addQueryStringParameter("mobilePhone",mobilePhone);
        reqParams.addQueryStringParameter("password",password);
        reqParams.addQueryStringParameter("authCode",authCode);
        reqParams.addQueryStringParameter("nodeCode",nodeCode);
        // TextUtils.isEmpty is true for both null and "", so either one leaves the inviter key out
        // of the request.
        if (!TextUtils.isEmpty(inviterInvitationCode)) {
            reqParams.addQueryStringParameter("inviterInvitationCode", inviterInvitationCode);
        }
        // Only memberRegister and getAuthCode turn DES on; no other request in this class changes
        // that setting.
        reqParams.setEnableDES(true);
        get(reqParams, mCallback);
    }

    /**
     * 获取验证码
     * @param mobilephone
     * @param nodecode
     */
    public static void getAuthCode(String mobilephone, String nodecode, Callback.CommonCallback<String> mCallback){
        // As in memberRegister, the node code is passed in by the caller.
        ReqParams reqParams = BaseApi.getReqParams("getAuthCode");
        reqParams.addQueryStringParameter("mobilephone",mobilephone);
        reqParams.addQueryStringParameter("nodeCode",nodecode);
        reqParams.setEnableDES(true);
        get(reqParams, mCallback);
    }

    /**
     * 第三方登陆
     * @param openid
     * @param nickname
     * @param headerimg
     * @param gender
     * @param nodeCode
     * @param platformFlag
     * @param mCallback
     */
    public static Callback.Cancelable thirdPlatformLogin(String openid, String nickname, String headerimg,
                                                         String gender,String nodeCode,String platformFlag,
                                                         Callback.CommonCallback<String> mCallback){
        // All six fields are body parameters sent by post; nodeCode comes from the caller, with no
        // setNodeCode call.
        ReqParams reqParams = BaseApi.getReqParams("thirdPlatformLogin");
        reqParams.addBodyParameter("openid", openid);
        reqParams.addBodyParameter("nickname", nickname);
        reqParams.addBodyParameter("headerimg", headerimg);
        reqParams.addBodyParameter("gender", gender);
        reqParams.addBodyParameter("nodeCode", nodeCode);
        reqParams.addBodyParameter("platformFlag", platformFlag);
        return post(reqParams, mCallback);
    }

    /**
     * 微博登录后获取用户信息
     */
    public static void getWeiBoUserInfo(String token, String uid, Callback.CommonCallback<String> mCallback) {
        // Built from a full URL instead of getReqParams, so it carries only the access token and
        // uid added here.
        ReqParams reqParams = new ReqParams("https://api.weibo.com/2/users/show.json");
        reqParams.addQueryStringParameter("access_token", token);
        reqParams.addQueryStringParameter("uid", uid);
        get(reqParams, mCallback);
    }

    /**
     * 修改密码
     * @param mobilePhone
     * @param newPassword
     * @param authCode
     * @param mCallback
     */
    public static void userModifyPwd(String mobilePhone, String newPassword, String authCode, Callback.CommonCallback<String> mCallback){
        // newPassword goes in the post body while the phone number and auth code stay in the query
        // string.
        ReqParams reqParams = BaseApi.getReqParams("updatePassword");
        reqParams.addQueryStringParameter("mobilePhone",mobilePhone);
        reqParams.addBodyParameter("newPassword",newPassword);
        reqParams.addQueryStringParameter("authCode",authCode);
        setNodeCode(reqParams);
        post(reqParams, mCallback);
    }

    /**
     * 完善用户资料信息
     * @param memberId
     * @param mobilephone
     * @param password
     * @param nickName
     * @param sex
     * @param resourceId
     * @param email
     * @param province
     * @param city
     * @param county
     * @param mCallback
     */
    public static Callback.Cancelable completeUserInfo(String memberId, String mobilephone, String password,String nickName,
                                         String sex, String resourceId, String email, String province,
                                         String city,String county, Callback.CommonCallback<String> mCallback){
        // All ten fields are added unconditionally, with no empty checks like the ones in
        // memberRegister or boundMobilephone.
        ReqParams reqParams = BaseApi.getReqParams("updateRegister");
        reqParams.addQueryStringParameter("memberId",memberId);
        reqParams.addQueryStringParameter("mobilephone",mobilephone);
        reqParams.addQueryStringParameter("password",password);
        reqParams.addQueryStringParameter("nickName",nickName);
        reqParams.addQueryStringParameter("sex",sex);
        reqParams.addQueryStringParameter("resourceId",resourceId);
        reqParams.addQueryStringParameter("email",email);
        reqParams.addQueryStringParameter("province",province);
        reqParams.addQueryStringParameter("city",city);
        reqParams.addQueryStringParameter("county", county);
        setNodeCode(reqParams);
        return get(reqParams, mCallback);
    }

    /**
     * 用户头像
     * @param file
     * @param enterpriseCode
     * @param memberId
     * @param mCallback
     */
    public static Callback.Cancelable uploadUserPhoto(File file, String enterpriseCode, String memberId,Callback.CommonCallback<String> mCallback){
        // A multipart post that carries the File as a body part. Enterprise code and member id
        // come from the caller, not from setUserInfo.
        ReqParams reqParams = BaseApi.getReqParams("uploadMemberPhoto");
        reqParams.addBodyParameter("file",file);
        reqParams.addBodyParameter("enterpriseCode",enterpriseCode);
        reqParams.addBodyParameter("memberId",memberId);
        reqParams.setMultipart(true);
        // The auth token is turned off for this upload only.
        reqParams.setEnableAuthToken(false);
        return post(reqParams, mCallback);
    }

    /**
     * 第三方登陆时绑定手机号
     * @param mobilephone
     * @param openid
     * @param nodeCode
     * @param existOrNot
     * @param authCode
     * @param password
     * @param platformFlag
     */
    public static Callback.Cancelable boundMobilephone(String mobilephone,String openid, String nodeCode,boolean existOrNot,
                                                       String authCode,String password,int platformFlag,Callback.CommonCallback<String> mCallback){
        ReqParams reqParams = BaseApi.getReqParams("boundMobilephone");
        reqParams.addBodyParameter("mobilephone",mobilephone);
        reqParams.addBodyParameter("openid", openid);
        reqParams.addBodyParameter("nodeCode",nodeCode);
        // The boolean is sent as 1 for true and 0 for false.
        reqParams.addBodyParameter("existOrNot",existOrNot ? 1 : 0);
        reqParams.addBodyParameter("authCode",authCode);
        reqParams.addBodyParameter("platformFlag", platformFlag);
        // The password is sent only when non-empty, so a null or "" password leaves the key out.
        if (!TextUtils.isEmpty(password)) {
            reqParams.addBodyParameter("password", password);
        }
        return post(reqParams, mCallback);
    }

    /**
     * 修改用户收货地址
     * @param memberId
     * @param addressId
     * @param nice
     * @param phone
     * @param province
     * @param city
     * @param county
     * @param address
     * @param mCallback
     */
    public static Callback.Cancelable editUserAddress(String memberId, String addressId, String nice, String phone, String province,
                                         String city, String county, String address, Callback.CommonCallback<String> mCallback){
        // No node code or login lookup: memberId and addressId come entirely from the caller.
        ReqParams reqParams = BaseApi.getReqParams("updateAddress");
        reqParams.addQueryStringParameter("memberId",memberId);
        reqParams.addQueryStringParameter("addressId",addressId);
        reqParams.addQueryStringParameter("nice",nice);
        reqParams.addQueryStringParameter("phone",phone);
        reqParams.addQueryStringParameter("province",province);
        reqParams.addQueryStringParameter("city",city);
        reqParams.addQueryStringParameter("county",county);
        reqParams.addQueryStringParameter("address",address);
        return get(reqParams, mCallback);
    }

    /**
     * 添加用户收货地址
     * @param memberId
     * @param nice
     * @param phone
     * @param province
     * @param city
     * @param county
     * @param address
     * @param mCallback
     */
    public static Callback.Cancelable addUserAddress(String memberId,String nice,String phone,String province,String city,String county,
                                      String address, Callback.CommonCallback<String> mCallback){
        // Same fields as editUserAddress except addressId, which is absent when adding a new
        // address.
        ReqParams reqParams = BaseApi.getReqParams("addAddress");
        reqParams.addQueryStringParameter("memberId",memberId);
        reqParams.addQueryStringParameter("nice",nice);
        reqParams.addQueryStringParameter("phone",phone);
        reqParams.addQueryStringParameter("province",province);
        reqParams.addQueryStringParameter("city",city);
        reqParams.addQueryStringParameter("county",county);
        reqParams.addQueryStringParameter("address",address);
        return get(reqParams, mCallback);
    }

    /**
     * 获取用户收货地址列表
     * @param memberId
     * @param mCallback
     */
    public static Callback.Cancelable getUserAddresses(String memberId, Callback.CommonCallback<String> mCallback) {
        // Only memberId is sent; any paging is left to the server.
        ReqParams reqParams = BaseApi.getReqParams("listAddress");
        reqParams.addQueryStringParameter("memberId", memberId);
        return get(reqParams, mCallback);
    }

    /**
     * 删除用户收货地址
     * @param addressId
     * @param mCallback
     */
    public static Callback.Cancelable deleteUserAddress(String addressId, Callback.CommonCallback<String> mCallback) {
        // Only the addressId is sent; no member id goes with it.
        ReqParams reqParams = BaseApi.getReqParams("deleteAddress");
        reqParams.addQueryStringParameter("addressId", addressId);
        return get(reqParams, mCallback);
    }

    /**
     * 设置默认收货地址
     * @param status
     * @param addressId
     * @param mCallback
     */
    public static Callback.Cancelable setupDefaultAddress(String status, String addressId,
                                                          Callback.CommonCallback<String> mCallback) {
        // The status string is passed through as given, with no conversion.
        ReqParams reqParams = BaseApi.getReqParams("updateDefaultAddress");
        reqParams.addQueryStringParameter("status", status);
        reqParams.addQueryStringParameter("addressId", addressId);
        return get(reqParams, mCallback);
    }

    /**
     * 绑定或者删除第三方的openid
     * @param memberId
     * @param openid
     * @param nickName
     * @param platformFlag
     * @param boundType
     * @param mCallback
     */
    public static Callback.Cancelable boundOrRemoveBoundOpenid(int memberId, String openid, String nickName, int platformFlag,
                                                               int boundType, Callback.CommonCallback<String> mCallback){
        // Takes memberId as an int here, while other methods take it as a String or fill it from
        // the login state; all five fields go in the post body.
        ReqParams reqParams = BaseApi.getReqParams("boundOrRemoveBoundOpenid");
        reqParams.addBodyParameter("memberId",memberId);
        reqParams.addBodyParameter("openid",openid);
        reqParams.addBodyParameter("nickName",nickName);
        reqParams.addBodyParameter("platformFlag",platformFlag);
        reqParams.addBodyParameter("boundType", boundType);
        return post(reqParams, mCallback);

    }

    /**
     * 获取用户积分数据
     * @param memberId
     * @param page
     * @param mCallback
     */
    public static void getIntegralData(int memberId, Page page, Callback.CommonCallback<String> mCallback) throws Throwable{
        // Builds the same request as getIntegralDataSync; the two must change together to stay in
        // step.
        ReqParams reqParams = BaseApi.getReqParams("scoreDetails");
        reqParams.addQueryStringParameter("memberId",memberId);
        setPageParams(reqParams, page);
        get(reqParams, mCallback);
    }

    /**
     * 获取用户积分数据（同步：在调用线程上等到应答，勿在主线程调用）
     * @param memberId
     * @param page
     */
    public static String getIntegralDataSync(int memberId, Page page) throws Throwable{
        ReqParams reqParams = BaseApi.getReqParams("scoreDetails");
        reqParams.addQueryStringParameter("memberId",memberId);
        setPageParams(reqParams, page);
        // Returns the raw response body as a String; a failed request throws a Throwable instead
        // of calling a callback.
        return x.http().getSync(reqParams, String.class);
    }

    /**
     * 获取当前用户签到日期
     * @param userId
     * @param month
     */
    public static Callback.Cancelable getUserBookinInfo(String userId, String month,Callback.CommonCallback<String> mCallback){
        // Uses the same getSigntime interface as getUserBookinData, but takes the member id as a
        // String and returns a Cancelable.
        ReqParams reqParams = BaseApi.getReqParams("getSigntime");
        reqParams.addQueryStringParameter("memberId",userId);
        reqParams.addQueryStringParameter("month",month);
        return get(reqParams, mCallback);
    }

    /**
     * 用户记录签到时间
     * @param mCallback
     */
    public static Callback.Cancelable userBookin(Callback.CommonCallback<String> mCallback){
        // setUserInfo adds memberId only when a user is logged in, so a logged-out call goes out
        // with no member parameter.
        ReqParams reqParams = BaseApi.getReqParams("sign");
        setUserInfo(reqParams);
        return get(reqParams, mCallback);
    }

    /**
     * 获取用户签到数据
     * @param memberId
     * @param month
     * @param mCallback
     */
    public static void getUserBookinData(int memberId,String month,Callback.CommonCallback<String> mCallback) throws Throwable{
        // Same request as getUserBookinInfo with an int member id; it returns nothing, so the
        // caller cannot cancel it.
        ReqParams reqParams = BaseApi.getReqParams("getSigntime");
        reqParams.addQueryStringParameter("memberId",memberId);
        reqParams.addQueryStringParameter("month",month);
        get(reqParams, mCallback);
    }

    /**
     *  获取中奖纪录
     * @param page
     * @param mCallback
     */
    public static void listAwardLogsByMemberId(Page page,Callback.CommonCallback<String> mCallback){
        // The member id comes from the login state and the paging fields come from the caller's
        // Page.
        ReqParams params = getReqParams("listAwardLogsByMemberId");
        setUserInfo(params);
        setPageParams(params,page);
        get(params,mCallback);

    }

    public static void getHuodongDataByMemberId( Callback.CommonCallback<String> mCallback) {
        // setUserInfoId is used here, not setUserInfo; no paging is sent.
        ReqParams reqParams = getReqParams("listActivitiesByMemberId");
        setUserInfoId(reqParams);
        get(reqParams,mCallback);
    }

    /**
     * 获取用户活动报名记录
     * @param sortType
     * @param page
     * @param mCallback
     */
    public static void getUserWorkByMemberId(int sortType, Page page, Callback.CommonCallback<String> mCallback){
        ReqParams params = BaseApi.getReqParams("listApplyFormByMemberId");
        // sortType is passed through unchanged, before the member and paging fields.
        params.addQueryStringParameter("sortType",sortType);
        setUserInfo(params);
        setPageParams(params,page);
        get(params,mCallback);
    }

    /**
     * 绑定用户手机号
     * @param mobilePhone
     * @param authCode
     * @param mCallback
     */
    public static Callback.Cancelable bindUserPhone(String mobilePhone, String authCode, Callback.CommonCallback<String> mCallback){
        // Goes to the checkAuthCode interface with just the phone number and code; no member id is
        // attached here.
        ReqParams reqParams = BaseApi.getReqParams("checkAuthCode");
        reqParams.addQueryStringParameter("mobilePhone",mobilePhone);
        reqParams.addQueryStringParameter("authCode",authCode);
        return get(reqParams, mCallback);
    }

    /**
     * 获取用户收藏
     * @param page
     */
    public static void listMemberCollect(Context context, Page page, Callback.CommonCallback<String> callback){
        // The only request that uses setDeviceId; it combines the member id, the Android ID and
        // paging, and sends with post.
        ReqParams params = getReqParams("listMemberCollect");
        setUserInfo(params);
        setDeviceId(params, context);
        setPageParams(params, page);
        post(params, callback);
    }

    /**
     * 获取我的评论
     * @param page
     */
    public static void listMyComment(Page page, Callback.CommonCallback<String> callback){
        ReqParams params = getReqParams("listMyComment");
        setUserInfoId(params);
        setPageParams(params, page);
        get(params, callback);
    }

    /** 已登录时添加用户 memberId */
    protected static void setUserInfo(BaseApi.ReqParams reqParams) {
        User user = User.getInstance();
        // A null instance or a logged-out user adds nothing, and the request is still sent without
        // memberId.
        if (null != user && user.isLogined()) {
            reqParams.addQueryStringParameter("memberId", user.getUserId());
        }
    }

    /** 添加设备 ID */
    protected static void setDeviceId(BaseApi.ReqParams reqParams, Context context) {
        // The Context is needed only to read the Android ID through DeviceUtils.
        reqParams.addQueryStringParameter("deviceId", DeviceUtils.getAndroidID(context));
    }

    /**
     * 获取用户签到与积分信息
     * @param mCallback
     */
    public static void getMemberSignAndScore(Callback.CommonCallback<String> mCallback) {
        // The member id is added only when logged in; the request is sent with post.
        ReqParams reqParams = BaseApi.getReqParams("getMemberSignAndScore");
        setUserInfo(reqParams);
        post(reqParams, mCallback);
    }

    /**
     * 获取用户消息列表
     * @param page
     * @param mCallBack
     */
    public static void findSelfMassageListByMemberId(Page page, Callback.CommonCallback<String> mCallBack) {
        // Used by UserMessageListFragment; the fragment's shared Page is passed through
        // setPageParams, so refresh and load-more map straight onto this request.
        ReqParams params = BaseApi.getReqParams("findSelfMassageListByMemberId");
        setUserInfo(params);
        setPageParams(params, page);
        get(params, mCallBack);
    }

    /**
     * 获取消息详情
     * @param messageId
     * @param mCallBack
     */
    public static void findMassageByMemberIdAndMsgId(int messageId, Callback.CommonCallback<String> mCallBack) {
        ReqParams params = BaseApi.getReqParams("findMassageByMemberIdAndMsgId");
        setUserInfo(params);
        // The member id is added before messageId, and only when a user is logged in.
        params.addQueryStringParameter("messageId", messageId);
        get(params, mCallBack);
    }

    /**
     * 删除消息
     * @param massageId
     * @param mCallBack
     */
    public static void deleteSelfMassageByMassageId(int massageId, Callback.CommonCallback<String> mCallBack) {
        // Called by UserMessageListFragment.itemDelete; the user is identified by setUserInfoId,
        // not setUserInfo.
        ReqParams params = BaseApi.getReqParams("deleteSelfMassageByMassageId");
        params.addQueryStringParameter("massageId", massageId);
        setUserInfoId(params);
        get(params, mCallBack);
    }

    /**
     * 提交意见反馈
     * @param feedbackContent
     * @param mCallBack
     */
    public static void saveFeedback(String feedbackContent, Callback.CommonCallback<String> mCallBack) {
        ReqParams params = BaseApi.getReqParams("saveFeedback");
        // The feedback text is sent as a query parameter as given, with the user id added after
        // it.
        params.addQueryStringParameter("feedbackContent", feedbackContent);
        setUserInfoId(params);
        get(params, mCallBack);
    }

    /**
     * 注销账号
     * @param mCallBack
     */
    public static void cancellationAccount(Callback.CommonCallback<String> mCallBack) {
        ReqParams params = BaseApi.getReqParams("deleteMember");
        // Adds both the user id and the node code, and sends with get.
        setUserInfoId(params);
        setNodeCode(params);
        get(params, mCallBack);
    }

}
