/*
 * Read-only detail of one service, filled by Gson. Fields have only getters, so every value comes
 * from the response, and the ones that matter depend on enctype.
 */
package com.melrelor.sanyadailys.ui.find.bean;

/**
 * 服务详情：enctype 决定打开方式（链接、模块首页、内容、栏目、原生服务 customCode）。
 * urlMemberParam 给出链接后追加的会员参数名，不为空时需要登录。
 */
public class ServiceDetail {
    private int id;
    private String name;
    /**
     * A String, so callers compare it as text to choose how to open the service.
     */
    private String enctype;
    private String url;
    /**
     * Null when the response omits it.
     */
    private UrlMemberParam urlMemberParam;
    private int originalContentId;
    private int contentId;
    private String categoryType;
    /**
     * Kept as a raw String and not split or parsed here.
     */
    private String channelIds;
    private String channelName;
    /**
     * Null unless the response gives one.
     */
    private String customCode;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEnctype() {
        return enctype;
    }

    public String getUrl() {
        return url;
    }

    public UrlMemberParam getUrlMemberParam() {
        return urlMemberParam;
    }

    public int getOriginalContentId() {
        return originalContentId;
    }

    public int getContentId() {
        return contentId;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getChannelIds() {
        return channelIds;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCustomCode() {
        return customCode;
    }

    /** 链接追加会员信息时用的参数名 */
    public static class UrlMemberParam {
        /**
         * Each of these three fields is a parameter name, not the member's own value.
         */
        private String userId;
        private String userName;
        private String mobile;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
