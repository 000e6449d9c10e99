/*
 * Builds HTTP requests for one server script at CIS_URL. The script is told what to do by a
 * "commend" parameter that names an operation such as "order", "payment" or "storeorder". Every
 * public method first calls getReqParams with its command, then adds that operation's fields.
 * Reads put their fields in the query string and call the inherited get. Most writes put them in
 * the body and call post. Replies come back as a String through the caller's xUtils
 * CommonCallback. getqrcode is the one method that sends nothing; it returns a full signed GET URL
 * instead.
 */
package com.melrelor.sanyadailys.ui.o2o.api;

import android.text.TextUtils;

import com.melrelor.sanyadailys.ui.o2o.bean.PageOne;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;

/**
 * Only static helpers and no instance state; the methods share just the CIS_URL constant and the
 * defaults that getReqParams sets, so they can be called in any order from any caller.
 */
public class O2oApi extends BaseApi {
    /**
     * Concatenated once, when the class is first initialized, so the host that TJBase reports at
     * that moment is fixed for every later request; a host change afterwards does not reach this
     * constant.
     */
    public static final String CIS_URL = TJBase.getInstance().getHost() + "mobile/28aeb56bf14c9a5f826f8ad65bc6d7f0fb.php";

    /**
     * Common starting point for every endpoint: one URL, the command under the key "commend",
     * retry count 0, a connect timeout of 15000, and the auth-token flag turned on; callers only
     * add their own fields after this returns.
     */
    public static ReqParams getReqParams(String commend) {
        ReqParams params = new ReqParams(CIS_URL);
        params.addParameter("commend", commend);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(15000);
        params.setEnableAuthToken(true);
        return params;
    }

    /**
     * Adds the paging pair to the query string from the PageOne getters; a null PageOne throws
     * NullPointerException here, so every paged endpoint below needs a non-null page object.
     */
    private static void setPageParams(ReqParams params, PageOne object) {
        params.addQueryStringParameter("pagenumber", object.getPageNo());
        params.addQueryStringParameter("pagesize", object.getPageSize());
    }

    /**
     * 团购单接口
     *
     * @param memberId
     * @param callback
     * @throws Throwable
     */
    public static void groupbuydetail(int memberId, Callback.CommonCallback<String> callback) throws Throwable {
        // The memberId argument is sent under the key "group_id" as the only field besides the
        // command, and the call is a GET.
        ReqParams params = getReqParams("groupbuydetail");
        params.addQueryStringParameter("group_id", memberId);
        get(params, callback);
    }

    /**
     * 我的团购订单
     *
     * @param memberId
     * @param state
     * @param pageOne
     * @param callback
     * @throws Throwable
     */
    public static void groupbuyorder(int memberId, int state, PageOne pageOne, Callback.CommonCallback<String> callback) throws Throwable {
        // Order-list query: member, state filter, then the paging pair from pageOne.
        ReqParams params = getReqParams("groupbuyorder");
        params.addQueryStringParameter("member_id", memberId);
        params.addQueryStringParameter("state", state);
        setPageParams(params, pageOne);
        get(params, callback);
    }

    /**
     * 团购详情接口
     *
     * @param groupId
     * @param memberId
     * @param storeId
     * @param orderId
     * @param callback
     * @throws Throwable
     */
    public static void groupbuyContent(int groupId, int memberId, int storeId, int orderId, Callback.CommonCallback<String> callback) throws Throwable {
        // All four ids go in the query string; they are ints, so each one is always sent, even
        // when it is 0.
        ReqParams params = getReqParams("groupbuyContent");
        params.addQueryStringParameter("group_id", groupId);
        params.addQueryStringParameter("order_id", orderId);
        params.addQueryStringParameter("member_id", memberId);
        params.addQueryStringParameter("store_id", storeId);
        get(params, callback);
    }

    /**
     * 下单接口
     *
     * @param groupId
     * @param quantity
     * @param memberId
     * @param member_name
     * @param mobile
     * @param callback
     * @throws Throwable
     */
    public static void order(int groupId, int quantity, int memberId, String member_name, String mobile, Callback.CommonCallback<String> callback) throws Throwable {
        // Placing an order uses body parameters and post rather than the query string.
        ReqParams params = getReqParams("order");
        params.addBodyParameter("group_id", groupId);
        params.addBodyParameter("quantity", quantity);
        params.addBodyParameter("member_id", memberId);
        params.addBodyParameter("member_name", member_name);
        params.addBodyParameter("mobile", mobile);
        post(params, callback);
    }

    /**
     * 继续支付
     *
     * @param order_sn
     * @param groupId
     * @param quantity
     * @param memberId
     * @param member_name
     * @param mobile
     * @param callback
     * @throws Throwable
     */
    public static void repayment(String order_sn, int groupId, int quantity, int memberId, String member_name, String mobile, Callback.CommonCallback<String> callback) throws Throwable {
        // Same body fields as order plus the existing order_sn, under the "repayment" command.
        ReqParams params = getReqParams("repayment");
        params.addBodyParameter("order_sn", order_sn);
        params.addBodyParameter("group_id", groupId);
        params.addBodyParameter("quantity", quantity);
        params.addBodyParameter("member_id", memberId);
        params.addBodyParameter("member_name", member_name);
        params.addBodyParameter("mobile", mobile);
        post(params, callback);
    }

    /**
     * 取消订单接口
     *
     * @param groupId
     * @param memberId
     * @param mobile
     * @param member_name
     * @param order_sn
     * @param callback
     * @throws Throwable
     */
    public static void rmorder(int groupId, int memberId, String mobile, String member_name, String order_sn, Callback.CommonCallback<String> callback) throws Throwable {
        // Cancellation sends its identifying fields as a POST body keyed by order_sn and group_id.
        ReqParams params = getReqParams("rmorder");
        params.addBodyParameter("group_id", groupId);
        params.addBodyParameter("member_id", memberId);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("member_name", member_name);
        params.addBodyParameter("order_sn", order_sn);
        post(params, callback);
    }

    /**
     * 支付接口
     *
     * @param memberId
     * @param member_name
     * @param mobile
     * @param type
     * @param city
     * @param orderSn
     * @param callback
     * @throws Throwable
     */
    public static void payment(int memberId, String member_name, String mobile, int type, String city, String orderSn, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("payment");
        params.addQueryStringParameter("member_id", memberId);
        params.addQueryStringParameter("member_name", member_name);
        params.addQueryStringParameter("mobile", mobile);
        // Maps the numeric type onto the string the server expects: 1 becomes "weixin" and 2
        // becomes "alipay"; any other value, for example 0, adds no type parameter at all.
        if (type == 1) {
            //微信
            params.addBodyParameter("type", "weixin");
        } else if (type == 2) {
            //支付宝
            params.addBodyParameter("type", "alipay");
        }
        // City and order number go in the query string after the type branch.
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("order_sn", orderSn);
        get(params, callback);
    }

    /**
     * 支付接口
     *
     * @param memberId
     * @param member_name
     * @param mobile
     * @param type
     * @param orderSn
     * @param callback
     * @throws Throwable
     */
    public static void payment2(int memberId, String member_name, String mobile, int type, String orderSn, Callback.CommonCallback<String> callback) throws Throwable {
        // Same "payment" command and fields as payment, except that no city parameter is sent.
        ReqParams params = getReqParams("payment");
        params.addQueryStringParameter("member_id", memberId);
        params.addQueryStringParameter("member_name", member_name);
        params.addQueryStringParameter("mobile", mobile);
        if (type == 1) {
            //微信
            params.addBodyParameter("type", "weixin");
        } else if (type == 2) {
            //支付宝
            params.addBodyParameter("type", "alipay");
        }
        params.addQueryStringParameter("order_sn", orderSn);
        get(params, callback);
    }

    /**
     * 支付回调接口
     *
     * @param resultStatus
     * @param out_trade_no
     * @param callback
     * @throws Throwable
     */
    public static void returnpayment(String resultStatus, String out_trade_no, Callback.CommonCallback<String> callback) throws Throwable {
        // Passes a payment result status and trade number on to the server as query parameters
        // under "returnpayment".
        ReqParams params = getReqParams("returnpayment");
        params.addQueryStringParameter("resultStatus", resultStatus);
        params.addQueryStringParameter("out_trade_no", out_trade_no);
        get(params, callback);
    }

    /**
     * 退款接口
     *
     * @param order_id
     * @param describe
     * @param alipay_order_sn
     * @param member_id
     * @param member_name
     * @param callback
     * @throws Throwable
     */
    public static void orderrefund(String order_id, String describe, String alipay_order_sn, int member_id, String member_name, Callback.CommonCallback<String> callback) throws Throwable {
        // Refund request sent as a POST body; here order_id is taken as a String, unlike the int
        // order ids elsewhere in this class.
        ReqParams params = getReqParams("orderrefund");
        params.addBodyParameter("order_id", order_id);
        params.addBodyParameter("describe", describe);
        params.addBodyParameter("alipay_order_sn", alipay_order_sn);
        params.addBodyParameter("member_id", member_id);
        params.addBodyParameter("member_name", member_name);
        post(params, callback);
    }

    /**
     * 评论
     *
     * @param store_id
     * @param store_name
     * @param member_id
     * @param member_name
     * @param user_photo
     * @param person_cost
     * @param comment
     * @param amount_score
     * @param callback
     */
    public static void addRating(int store_id, String store_name, int member_id, String member_name, String user_photo, String person_cost, String comment, int amount_score, Callback.CommonCallback<String> callback) {
        // The command string is "addcomment", not the method name, so a search for the server
        // operation must use that value.
        ReqParams params = getReqParams("addcomment");

        // Rating fields go into the body; amount_score is an int and person_cost is a String,
        // passed through unchanged.
        params.addBodyParameter("store_id", store_id);
        params.addBodyParameter("store_name", store_name);
        params.addBodyParameter("user_photo", user_photo);
        params.addBodyParameter("member_id", member_id);
        params.addBodyParameter("member_name", member_name);
        params.addBodyParameter("person_cost", person_cost);
        params.addBodyParameter("comment", comment);
        params.addBodyParameter("amount_score", amount_score);
        post(params, callback);
    }

    /**
     * 获取评论列表
     *
     * @param store_id
     * @param pagenumber
     * @param pagesize
     * @param callback
     */
    public static void getRatingList(int store_id, int pagenumber, int pagesize, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("allcomment");
        // Ints are turned into strings by concatenation, for example store_id 12 becomes "12"; the
        // paging values here come from plain ints rather than a PageOne.
        params.addBodyParameter("store_id", "" + store_id);
        // Paging is built by hand here instead of through setPageParams, so this endpoint works
        // without a PageOne object.
        params.addQueryStringParameter("pagenumber", "" + pagenumber);
        params.addQueryStringParameter("pagesize", "" + pagesize);
        get(params, callback);
    }

    /**
     * 获取开通城市
     *
     * @param callback
     */
    public static void cityCode(String city, Callback.CommonCallback<String> callback) {
        // Sends the city name to the "cityCode" command; the javadoc's callback is the only other
        // argument.
        ReqParams params = getReqParams("cityCode");
        params.addQueryStringParameter("city", city);
        get(params, callback);
    }

    /**
     * 获取分类
     *
     * @param callback
     */
    public static void category(String city, Callback.CommonCallback<String> callback) {
        // Category lookup is keyed only by city.
        ReqParams params = getReqParams("category");
        params.addQueryStringParameter("city", city);
        get(params, callback);
    }

    /**
     * 获取店列表
     *
     * @param recommend
     * @param city
     * @param class_id
     * @param s_class_id
     * @param lng
     * @param lat
     * @param distance
     * @param pageOne
     * @param callback
     */
    public static void homepage_storeclass(int recommend, String city, String class_id, String s_class_id, double lng, double lat, String distance, PageOne pageOne, Callback.CommonCallback<String> callback) throws Throwable {
        // Store-list query combining a recommend flag, city, two class ids, a coordinate pair and
        // a distance string, followed by paging.
        ReqParams params = getReqParams("homepage_storeclass");
        params.addQueryStringParameter("recommend", recommend);
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("class_id", class_id);
        params.addQueryStringParameter("s_class_id", s_class_id);
        // Longitude and latitude are passed as doubles in that order, lng before lat.
        params.addQueryStringParameter("lng", lng);
        params.addQueryStringParameter("lat", lat);
        params.addQueryStringParameter("distance", distance);
        setPageParams(params, pageOne);
        get(params, callback);
    }

    /**
     * 获取店详情
     *
     * @param store_id
     * @param callback
     */
    public static void store(int store_id, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("store");
        params.addQueryStringParameter("store_id", store_id);
        get(params, callback);
    }

    /**
     * 获取店
     *
     * @param keyword
     * @param city
     * @param callback
     */
    public static void searchstore(String keyword, String city, PageOne pageOne, Callback.CommonCallback<String> callback) throws Throwable {
        // Keyword search within a city, paged through setPageParams.
        ReqParams params = getReqParams("searchstore");
        params.addQueryStringParameter("keyword", keyword);
        params.addQueryStringParameter("city", city);
        setPageParams(params, pageOne);
        get(params, callback);
    }

    /**
     * 商家登录
     *
     * @param account
     * @param password
     * @param callback
     */
    public static void slogin(String account, String password, Callback.CommonCallback<String> callback) {
        // Merchant login posts account and password in the body rather than the URL.
        ReqParams params = getReqParams("slogin");
        params.addBodyParameter("account", account);
        params.addBodyParameter("password", password);
        post(params, callback);
    }

    /**
     * 获取店所有团购
     *
     * @param store_id
     * @param callback
     */
    public static void storegroupbuy(String store_id, PageOne pageOne, Callback.CommonCallback<String> callback) {
//        store_id:门店ID

        ReqParams params = getReqParams("storegroupbuy");
        // store_id is a String here, while store and addRating take it as an int.
        params.addQueryStringParameter("store_id", store_id);
        setPageParams(params, pageOne);
        get(params, callback);
    }

    /**
     * 获取团购下所有订单
     *
     * @param callback
     */
    public static void storeorder(String store_id, int group_id, int state, PageOne pageOne, Callback.CommonCallback<String> callback) {
//        store_id:门店ID
//        group_id:团购ID
//        state:订单状态

        ReqParams params = getReqParams("storeorder");
        // The order list for a store is filtered by group and state, then paged.
        params.addQueryStringParameter("store_id", store_id);
        params.addQueryStringParameter("group_id", group_id);
        params.addQueryStringParameter("state", state);
        setPageParams(params, pageOne);
        get(params, callback);
    }

    /**
     * 确认订单或消费接口
     *
     * @param group_id
     * @param order_id
     * @param type
     * @param order_pwd
     * @param qrcode
     * @param callback
     */
    public static void orderContent(int group_id, int order_id, int type, String order_pwd, String qrcode, Callback.CommonCallback<String> callback) {
//        order_id	团购订单ID
//        group_id	团购ID
//        type	操作类型(1确认订单 ，2消费)
//        order_pwd	订单验证码
//        qrcode	二维码

        ReqParams params = getReqParams("orderContent");
        // type selects the operation as the inline note says: 1 confirms the order and 2 records
        // consumption.
        params.addQueryStringParameter("group_id", group_id);
        params.addQueryStringParameter("order_id", order_id);
        params.addQueryStringParameter("type", type);
        // Both optional fields are dropped when null or empty, as TextUtils.isEmpty treats both
        // the same; for example order_pwd "" with qrcode "abc" sends only qrcode.
        if (!TextUtils.isEmpty(order_pwd)) {
            params.addQueryStringParameter("order_pwd", order_pwd);
        }
        if (!TextUtils.isEmpty(qrcode)) {
            params.addQueryStringParameter("qrcode", qrcode);
        }
        get(params, callback);
    }

    /**
     * 搜索接口
     *
     * @param order_out
     * @param group_id
     * @param callback
     */
    public static void searchorder(String order_out, int group_id, PageOne pageOne, Callback.CommonCallback<String> callback) {
//        order_out	微信订单号
//        group_id	团购ID

        ReqParams params = getReqParams("searchorder");
        // The order-number search is narrowed to one group and paged.
        params.addQueryStringParameter("order_out", order_out);
        params.addQueryStringParameter("group_id", group_id);
        setPageParams(params, pageOne);
        get(params, callback);
    }

    /**
     * 验证码验证接口
     *
     * @param order_pwd
     * @param callback
     */
    public static void verify(String order_pwd, Callback.CommonCallback<String> callback) {
//        order_pwd	订单验证码

        ReqParams params = getReqParams("verify");
        // The single verification code is posted in the body under "verify".
        params.addBodyParameter("order_pwd", order_pwd);
        post(params, callback);
    }

    /**
     * 获取订单券号二维码路径
     *
     * @param order_pwd
     * @param order_sn
     */
    public static String getqrcode(String order_pwd, String order_sn) {
//        订单验证码   order_pwd

        ReqParams params = getReqParams("getqrcode");
        // Both query parameters are added before the token is computed, so anything getAuthToken
        // reads from params already includes them.
        params.addQueryStringParameter("order_pwd", order_pwd);
        params.addQueryStringParameter("order_sn", order_sn);
        if (params != null) {
            // The token is attached by hand as a query parameter, because this URL is returned to
            // the caller and never goes through get or post.
            String authToken = AuthToken.getAuthToken(params);
            params.addQueryStringParameter("authToken", authToken);
        }
        // The method is fixed to GET before building the string, so the full URL is composed as a
        // GET request.
        params.setMethod(HttpMethod.GET);
        // Returns the URL string only; no network call is made and no callback is involved.
        return RequestUrl.getFullUrl(params);
    }

    /**
     * Flash-sale list query keyed by the recommend flag and city; member_id is optional.
     */
    public static void homepage_flashSales(int recommend, String city, int member_id, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("homepage_flashSales");
        params.addQueryStringParameter("recommend", recommend);
        params.addQueryStringParameter("city", city);
        // A member_id of 0 is left out, so the server receives no member_id field for that value;
        // any other id, for example 57, is sent.
        if (member_id != 0) {
            params.addQueryStringParameter("member_id", member_id);
        }
        get(params, callback);
    }
}
