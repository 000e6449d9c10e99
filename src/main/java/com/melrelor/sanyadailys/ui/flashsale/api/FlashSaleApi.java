/*
 * Builds and sends the flash-sale requests: browsing, goods details and styles, cart, orders,
 * payment, returns, comments and images. Every call goes to the one endpoint CIS_URL. getReqParams
 * puts the operation name in the commend parameter and applies shared settings: no retries, a
 * 15-second connect timeout and an auth token. Each method then adds its own fields, as
 * query-string parameters sent with get or body parameters sent with post, both inherited from
 * BaseApi, and passes the caller's String callback along. The logged-in user is attached through
 * setUserInfoId or setUserInfoId_post, while some calls take a member id from the caller instead.
 */
package com.melrelor.sanyadailys.ui.flashsale.api;

import android.text.TextUtils;

import com.melrelor.sanyadailys.ui.o2o.bean.PageOne;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.http.BaseApi;

import java.io.File;

import org.xutils.common.Callback;

public class FlashSaleApi extends BaseApi {

    /**
     * Computed once when the class is first loaded, so TJBase's host must already be set by then.
     * Later host changes are not picked up.
     */
    public static final String CIS_URL = TJBase.getInstance().getHost() + "mobile/shangou.php";

    /**
     * Every request method here starts from these params, and can still change them afterwards, as
     * uploadImage does with the auth token.
     */
    public static ReqParams getReqParams(String commend) {
        ReqParams params = new ReqParams(CIS_URL);
        params.addParameter("commend", commend);
        // With zero retries, a failed request is not repeated.
        params.setMaxRetryCount(0);
        // 15000 ms is 15 seconds, and it only limits setting up the connection.
        params.setConnectTimeout(15000);
        params.setEnableAuthToken(true);
        return params;
    }

    private static void setPageParams(ReqParams param, PageOne pageParam) {
        // Both values come from PageOne and are always sent, so the caller decides which page
        // number comes first.
        param.addQueryStringParameter("pagenumber", pageParam.getPageNo());
        param.addQueryStringParameter("pagesize", pageParam.getPageSize());
    }
    
    /**
     * 闪购首页
     */
    public static void homepage_flashSales(int recommend,String city, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("homepage_flashSales");
        params.addQueryStringParameter("recommend", recommend);
        params.addQueryStringParameter("city", city);
        setUserInfoId(params);
        get(params, callback);
    }
    
    /**
     * Adds member_id only when a user object exists and is logged in; otherwise the request
     * carries no member.
     */
    protected static void setUserInfoId(ReqParams param) {
        User u = User.getInstance();
        if (u != null && u.isLogined()) {
            param.addQueryStringParameter("member_id", u.getUserId());
        }
    }
    /**
     * Uses the same login check as setUserInfoId, but puts member_id and member_name in the body
     * for requests sent with post.
     */
    protected static void setUserInfoId_post(ReqParams param) {
        User u = User.getInstance();
        if (u != null && u.isLogined()) {
            param.addBodyParameter("member_id", u.getUserId());
            param.addBodyParameter("member_name", u.getUsername());
        }
    }
    /**
     * 分类
     */
    public static void goods_category(String city, int storeId, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("goods_category");
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("store_id", storeId);
        get(params, callback);
    }
    
    /**
     * 闪购列表
     */
    public static void getFlashSalesGoods(int categoryId, int storeId, final String city, final String keyWord, 
            int whereType, int whereValue, String styleAttributeExtra, PageOne pageParam,  Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("getFlashSalesGoods");
        // categoryId and store_id are always sent, even when zero. The other filters are dropped
        // when empty or zero, so 0 and an empty string both mean no filter. For example, whereType
        // 0 with whereValue 3 sends only whereValue=3.
        params.addQueryStringParameter("categoryId", categoryId);
        params.addQueryStringParameter("store_id", storeId);
        if(!TextUtils.isEmpty(city))
        params.addQueryStringParameter("city", city);
        if(!TextUtils.isEmpty(keyWord))
        params.addQueryStringParameter("keyWord", keyWord);
        if(whereType!=0)
        params.addQueryStringParameter("whereType", whereType);
        if(whereValue!=0)
        params.addQueryStringParameter("whereValue", whereValue);
        if(!TextUtils.isEmpty(styleAttributeExtra))
        params.addQueryStringParameter("styleAttributeExtra", styleAttributeExtra);
        setPageParams(params, pageParam);
        get(params, callback);
    }
    /**
     * 获取商品的风格(属性)
     */
    public static void getGoodsStyle(String city, int goodsId, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("getGoodsStyle");
        // The goods id is sent under the categoryId key.
        params.addQueryStringParameter("categoryId", goodsId);
        params.addQueryStringParameter("city", city);
        get(params, callback);
    }
    /**
     * 商品详情
     */
    public static void goodsContents(int id  , Callback.CommonCallback<String>callback) throws Throwable {
        ReqParams params = getReqParams("goodsContents");
        params.addQueryStringParameter("id", id);
        get(params, callback);
    }
    
    /**
     * 店铺商品列表
     */
    public static void storeGoodLists(String storeId,int commend ,PageOne pageParam,Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("storeGoodLists");
        params.addQueryStringParameter("store_id", storeId);
        // This int goes under the same commend key that getReqParams already set to the operation
        // name.
        params.addQueryStringParameter("commend", commend);
        setPageParams(params, pageParam);
        get(params, callback);
    }
    /**
     * 获取商品的评论
     */
    public static  void getGoodComment(int id,PageOne pageParam,Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("getGoodComment");
        params.addQueryStringParameter("id", id);
        setPageParams(params, pageParam);
        get(params, callback);
    }
    /**
     * 商品风格(属性)
     */
    public static void getGoodsStyleId(int id,String styleAttributeExtra,Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getGoodsStyleId");
        params.addQueryStringParameter("id",id);
        // styleAttributeExtra is always sent, even when empty, unlike in getFlashSalesGoods.
        params.addQueryStringParameter("styleAttributeExtra", styleAttributeExtra);
        get(params, callback);
    }
    /**
     * 商品购物车数量查询
     */
    public static void getCartCount(Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("getCartCount");
        // The cart is found by the posted member id; when nobody is logged in, no member fields
        // are sent.
        setUserInfoId_post(params);
        post(params, callback);
    }
    /**
     * 添加商品到购物车
     */
    public static void addCart(String storeId,String storeName,int goodId,int  num,String supplierId,
            String styleId,  Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("addCart");
        // Store, goods, quantity, supplier and style values are posted as given, with member
        // fields added only for a logged-in user.
        params.addBodyParameter("store_id", storeId);
        params.addBodyParameter("store_name", storeName);
        params.addBodyParameter("id", goodId);
        params.addBodyParameter("num", num);
        params.addBodyParameter("supplier_id", supplierId);
        setUserInfoId_post(params);
        params.addBodyParameter("goods_style_id", styleId);
        post(params, callback);
    }
    /**
     * 获取购物车的列表
     */
    public static void getCartContents(Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("getCartContents");
        setUserInfoId_post(params);
        post(params, callback);
    }
    /**
     * 修改购物车的数量
     */
    public static void editCartCount(int memberId,int cartListId,int num,Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("editCartCount");
        // The member id comes from the caller here, not from User.
        params.addBodyParameter("member_id", memberId);
        params.addBodyParameter("cartListId", cartListId);
        params.addBodyParameter("num", num);
        post(params, callback);
    }
    /**
     * 删除购物车商品
     */
    public static void delCartContents(String cartListId,String goodsId,Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("delCartContents");
        params.addBodyParameter("cartListId", cartListId);
        params.addBodyParameter("goodsId", goodsId);
        // Reads the current user's id without the login check that setUserInfoId_post performs.
        params.addBodyParameter("member_id", User.getInstance().getUserId());
        post(params, callback);
    }
    /**
     * 获取快递价格
     */
    public static void getshipping_fee(String id,String address,Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("getshipping_fee");
        params.addBodyParameter("id", id);
        params.addBodyParameter("address", address);
        post(params, callback);
    }
    /**
     * 提交订单
     */
    public static void addGoodsOrder(String buyerName,String buyerPhone,String buyerProvince,String buyerCity,String buyerCounty,
            String buyerAddress,String buyerText,String storeId,String storeName,String goodsContents,int invoice,int invoiceName,
            String invoiceDes,Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("addGoodsOrder");
        // Member fields are added first, then buyer, store, goods and invoice details.
        // goodsContents is posted as one string that the caller has already built.
        setUserInfoId_post(params);
        params.addBodyParameter("buyer_name", buyerName);
        params.addBodyParameter("buyer_phone", buyerPhone);
        params.addBodyParameter("buyer_province", buyerProvince);
        params.addBodyParameter("buyer_city", buyerCity);
        params.addBodyParameter("buyer_county", buyerCounty);
        params.addBodyParameter("buyer_address", buyerAddress);
        params.addBodyParameter("buyer_text", buyerText);
        params.addBodyParameter("store_id", storeId);
        params.addBodyParameter("store_name", storeName);
        params.addBodyParameter("goodsContents", goodsContents);
        params.addBodyParameter("invoice", invoice);
        params.addBodyParameter("invoice_name", invoiceName);
        params.addBodyParameter("invoice_des", invoiceDes);
        post(params, callback);
    }
    /**
     * 提交支付 
     */
    public static void payment(String orderSn,int orderId,int invoice,Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("payment");
        params.addBodyParameter("order_sn", orderSn);
        params.addBodyParameter("order_id", orderId);
        // invoice picks the payment channel here: 1 sends type weixin, 2 sends alipay, and any
        // other value sends no type. appType is always 0.
        if(invoice==1){
            params.addBodyParameter("type", "weixin");
        }else if(invoice==2){
            params.addBodyParameter("type", "alipay");
        }
        params.addBodyParameter("appType", 0);
        post(params, callback);
    }
    /**
     * 退单退款申请 
     */
    public static void returnpayment(String orderSn,int orderId,Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("returnpayment");
        params.addBodyParameter("order_sn", orderSn);
        params.addBodyParameter("order_id", orderId);
        post(params, callback);
    }
    /**
     * 历史订单 
     */
    public static void myOrder(int type,int memberId,Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("myOrder");
        // Both values are posted as given; this method does not consult User.
        params.addBodyParameter("type", type);
        params.addBodyParameter("member_id", memberId);
        post(params, callback);
    }
    /**
     * 订单详情
     */
    public static void getOrder(int memberId,String orderSn,int orderId,Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("getOrder");
        params.addBodyParameter("member_id", memberId);
        params.addBodyParameter("order_sn", orderSn);
        params.addBodyParameter("order_id", orderId);
        post(params, callback);
    }
    /**
     * 取消订单
     */
    public static void cancelOrder(int memberId,String orderSn,int orderId,Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("cancelOrder");
        params.addBodyParameter("member_id", memberId);
        params.addBodyParameter("order_sn", orderSn);
        params.addBodyParameter("order_id", orderId);
        post(params, callback);
    }
    /**
     * 确认收货
     */
    public static void confirmTheOrder(int memberId,String orderSn,int orderId,Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("confirmTheOrder");
        params.addBodyParameter("member_id", memberId);
        params.addBodyParameter("order_sn", orderSn);
        params.addBodyParameter("order_id", orderId);
        post(params, callback);
    }
    /**
     * 提交评价
     */
    public static void addComment(String comment,String goodsId,String order_goods_id,String goods_name,
            int amountScore,String photoUrl,Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("addComment");
        params.addBodyParameter("comment", comment);
        setUserInfoId_post(params);
        params.addBodyParameter("goods_id", goodsId);
        params.addBodyParameter("order_goods_id", order_goods_id);
        params.addBodyParameter("goods_name", goods_name);
        params.addBodyParameter("amount_score", amountScore);
        // photoUrl is posted as text under user_photo, whereas uploadImage posts a File.
        params.addBodyParameter("user_photo", photoUrl);
        post(params, callback);
    }
    /**
     * 退货申请
     */
    public static void setReturnsOrder(String orderSn,int orderId,String description,String images,Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("setReturnsOrder");
        params.addBodyParameter("order_sn", orderSn);
        params.addBodyParameter("order_id", orderId);
        params.addBodyParameter("description", description);
        params.addBodyParameter("images", images);
        post(params, callback);
    }
    /**
     * 图集上传 
     */
    public static void uploadImage(File  imageUrl,Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("uploadImage");
        params.addBodyParameter("image", imageUrl);
        // Multipart encoding carries the File body. The auth token is turned off only for this
        // request, because every call builds fresh params.
        params.setMultipart(true);
        params.setEnableAuthToken(false);
        post(params, callback);
    }
    public static void delImage(String imageUrl,Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("delImage");
        // Deleting goes through get, with the image reference as a query parameter.
        params.addQueryStringParameter("image", imageUrl);
        get(params, callback);
    }
    /**
     * 退货详情
     */
    public static void getReturnsProgress(String orderSn,Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("getReturnsProgress");
        params.addQueryStringParameter("order_sn", orderSn);
        get(params, callback);
    }
    /**
     * 获取物流地址
     */
    public static void getReturnsDes(String returnedSn ,Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("getReturnsDes");
        // The same returned_sn also keys setExpress, which posts the express number for that
        // return.
        params.addBodyParameter("returned_sn", returnedSn);
        post(params, callback);
    }
    /**
     * 提交物流编号
     */
    public static void setExpress(String returnedSn,int id ,String expressSn ,Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = getReqParams("setExpress");
        params.addBodyParameter("returned_sn", returnedSn);
        params.addBodyParameter("id", id);
        params.addBodyParameter("express_sn", expressSn);
        post(params, callback);
    }
   
}
