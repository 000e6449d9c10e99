/*
 * Builds and sends the app's HTTP requests through xUtils. getReqParams joins TJBase's host with
 * an action name into a ReqParams. get and post set the method, then prepare optionally adds an
 * authToken signature over the current parameters and rewrites the URL origin to TJBase's host
 * before handing the request off. RequestUrl also rebuilds a full URL with its query, and the
 * protected helpers add the common paging, node and member parameters.
 */
package com.tj.tjbase.http;

import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.StrMd5;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接口请求基类：请求地址 = TJBase 请求地址 + 接口名，经 xUtils 发送 GET/POST。
 */
public class BaseApi {

    /**
     * 请求参数
     */
    public static class ReqParams extends RequestParams {
        private boolean enableDES;// 参数加密标记
        private boolean enableAuthToken;// 发送前附加 authToken

        public ReqParams(String url) {
            super(url);
        }

        public boolean isEnableDES() {
            return enableDES;
        }

        public void setEnableDES(boolean enableDES) {
            this.enableDES = enableDES;
        }

        public boolean isEnableAuthToken() {
            return enableAuthToken;
        }

        public void setEnableAuthToken(boolean enableAuthToken) {
            this.enableAuthToken = enableAuthToken;
        }

        /** 把 map 里的每一项加为 query 参数 */
        public void addQueryMap(HashMap<String, Object> map) {
            // A null map adds nothing.
            if (map == null) return;
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                addQueryStringParameter(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * 请求签名：按参数名排序后的 "名=值&..." 的 MD5（文件参数不参与）
     */
    public static class AuthToken {
        public static String getAuthToken(ReqParams params) {
            // Query and body parameters are signed together; for example b=2 and a=1 become the
            // string a=1&b=2 before hashing.
            List<KeyValue> all = new ArrayList<>(params.getQueryStringParams());
            all.addAll(params.getBodyParams());
            List<String> pairs = new ArrayList<>();
            for (KeyValue kv : all) {
                // Files and any existing authToken are left out, so signing a request that already
                // carries a token gives the same hash.
                if (kv.value instanceof File || "authToken".equals(kv.key)) continue;
                pairs.add(kv.key + "=" + kv.getValueStrOrEmpty());
            }
            // Sorts whole name=value strings, so parameters added in any order give the same
            // signature; duplicate names are kept and ordered by value.
            Collections.sort(pairs);
            // Values are hashed without URL encoding.
            return StrMd5.MD5(TextUtils.join("&", pairs));
        }
    }

    /**
     * 请求地址工具
     */
    public static class RequestUrl {

        /**
         * 带 query 参数的完整地址（主机按 toHost 换成 TJBase 请求地址的主机）
         */
        public static String getFullUrl(ReqParams params) {
            // The origin is swapped first, so the returned URL points at the configured host.
            StringBuilder url = new StringBuilder(toHost(params.getUri()));
            List<KeyValue> query = params.getQueryStringParams();
            // With no query parameters the URL is returned without a trailing separator.
            if (query.isEmpty()) return url.toString();
            // Uses & when the URI already has a query; for example .../list?x=1 plus a=2 gives
            // .../list?x=1&a=2.
            url.append(url.indexOf("?") < 0 ? "?" : "&");
            for (int i = 0; i < query.size(); i++) {
                KeyValue kv = query.get(i);
                if (i > 0) url.append('&');
                // Names and values are URL-encoded here, unlike in the signature.
                url.append(encode(kv.key)).append('=').append(encode(kv.getValueStrOrEmpty()));
            }
            return url.toString();
        }

        /**
         * 代码里写死的其他主机一律改为 TJBase 请求地址的主机（协议+主机+端口），路径与参数不变
         */
        public static String toHost(String url) {
            String host = TJBase.getInstance().getHost();
            String target = origin(host);
            String current = origin(url);
            // The URL is returned unchanged when either origin cannot be found, or when both match
            // ignoring case.
            if (target == null || current == null || current.equalsIgnoreCase(target)) return url;
            return target + url.substring(current.length());
        }

        private static String origin(String url) {
            if (url == null) return null;
            int scheme = url.indexOf("://");
            // Null when there is no scheme separator, or when it sits at position 0 as in ://x.
            if (scheme <= 0) return null;
            int end = url.length();
            // end starts at the full length and keeps the earliest of the three separators found.
            for (char c : new char[]{'/', '?', '#'}) {
                int i = url.indexOf(c, scheme + 3);
                if (i >= 0 && i < end) end = i;
            }
            return url.substring(0, end);
        }

        private static String encode(String s) {
            try {
                return URLEncoder.encode(s, "UTF-8");
            } catch (Exception e) {
                // If encoding fails, the raw text is used.
                return s;
            }
        }
    }

    /**
     * 接口参数：TJBase 请求地址 + 接口名
     */
    public static ReqParams getReqParams(String action) {
        // Plain concatenation, so the host string must end with whatever separator the action
        // needs.
        return new ReqParams(TJBase.getInstance().getHost() + action);
    }

    public static Callback.Cancelable get(ReqParams params, Callback.CommonCallback<String> callback) {
        params.setMethod(HttpMethod.GET);
        // prepare runs after the caller has set every parameter, since the token covers only what
        // exists at this point.
        prepare(params);
        return x.http().get(params, callback);
    }

    public static Callback.Cancelable post(ReqParams params, Callback.CommonCallback<String> callback) {
        params.setMethod(HttpMethod.POST);
        prepare(params);
        return x.http().post(params, callback);
    }

    private static void prepare(ReqParams params) {
        if (params.isEnableAuthToken()) {
            // Added after signing, so the token is not part of its own hash.
            params.addQueryStringParameter("authToken", AuthToken.getAuthToken(params));
        }
        // Runs on every request, so a ReqParams built with another host still goes to TJBase's
        // host.
        params.setUri(RequestUrl.toHost(params.getUri()));
    }

    /** 节点编号 nodeCode */
    protected static void setNodeCode(ReqParams params) {
        params.addQueryStringParameter("nodeCode", ConfigKeep.getNodeCode());
    }

    /** 分页参数 pageNo、pageSize */
    protected static void setPageParams(ReqParams params, Page page) {
        // PagingListDataWrap adds parameters with these same names by itself.
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
    }

    /** 已登录时添加 memberId */
    protected static void setUserInfoId(ReqParams params) {
        User user = User.getInstance();
        // Users who are not logged in get no memberId.
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
        }
    }

    /** 已登录时添加 memberId */
    protected static void setMemberId(ReqParams params) {
        setUserInfoId(params);
    }
}
