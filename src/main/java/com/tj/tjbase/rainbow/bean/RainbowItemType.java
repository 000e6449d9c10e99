/*
 * Lists the card styles a RainbowView item can take, each tied to the type string the backend
 * sends and a readable label. Numbered styles use strings shaped like "1_<family>_<variant>",
 * where the middle part groups them, for example 5 for news and 12 for H5; six more styles use
 * lowercase names instead. typeValueOf turns a backend string into a constant, and the isContains
 * helpers test a raw string for membership in one family without building a constant. Card beans
 * such as RainbowAlertsBean pass their style's getType() to their superclass.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * RainbowView的元素样式
 */
public enum RainbowItemType {
    /**
     * In the numbered strings the first part is 1, the second names the family and the third the
     * variant, so RECOMMEND_102 ("1_0_2") is family 0, variant 2.
     */
    RECOMMEND_101("1_0_1", "推荐样式1"), RECOMMEND_102("1_0_2", "推荐样式2"),

    ACTIVITY_110("1_1_0","活动信息流单图样式"), ACTIVITY_111("1_1_1","活动信息流大图样式"),

    VOTE_130("1_3_0", "投票信息流单图样式"), VOTE_131("1_3_1", "投票信息流大图样式：图片在上标题在下"),
    VOTE_132("1_3_2", "投票信息流大图样式：标题在上图片在下"),

    LIVE_140("1_4_0", "直播信息流单图样式"), LIVE_141("1_4_1", "直播信息流大图样式：标题悬浮在图片上"),
    LIVE_142("1_4_2", "直播信息流大图样式：标题图片上下排列"),

    NEWS_150("1_5_0", "图文信息流无图样式"), NEWS_151("1_5_1", "图文信息流单图样式，左文右图"),
    NEWS_152("1_5_2", "图文信息流三图样式"), NEWS_153("1_5_3", "图文信息流大图样式"),
    NEWS_154("1_5_4", "图文信息流单图样式，左图右文"),

    PHOTOLIST_160("1_6_0", "图集信息流三图样式"), PHOTOLIST_161("1_6_1", "图集信息流大图样式"),

    SPECIAL_170("1_7_0","专题信息流单图样式"), SPECIAL_171("1_7_1","专题信息流大图样式"),

    AD_180("1_8_0","广告信息流大图无标题样式"),AD_181("1_8_1","广告信息流单图样式"),
    AD_182("1_8_2","广告信息流三图样式"),AD_183("1_8_3","广告信息流大图样式"),
    AD_184("1_8_4","广告信息流窄图样式"),

    VIDEO_190("1_9_0","视频信息流单图样式"),VIDEO_191("1_9_1","视频信息流大图样式"),

    QUESTIONNAIRE_1100("1_10_0", "问卷信息流单图样式"), QUESTIONNAIRE_1101("1_10_1", "问卷信息流大图样式：图片在上标题在下"),
    QUESTIONNAIRE_1102("1_10_2", "问卷信息流大图样式：标题在上图片在下"),

    AUDIO_1110("1_11_0", "音频信息流单图样式"), AUDIO_1111("1_11_1", "音频信息流大图样式"),

    H5_1120("1_12_0", "H5信息流窄图样式"), H5_1121("1_12_1", "H5信息流单图样式(左文右图)"),
    /**
     * H5_11222 has the only four-part string, "1_12_2_2", a variant of "1_12_2". Lookups match the
     * full string, so it is never taken for H5_1122.
     */
    H5_1122("1_12_2", "H5信息流大图样式"),H5_1123("1_12_3", "H5信息流单图样式(左图右文)"),H5_11222("1_12_2_2", "H5信息流大图:音频广播"),
    /** 综合栏目对应媒体号样式  */
    MEDIA_RECOMMEND("media_recommend", "综合栏目推荐媒体号"),
    /** 图标栏目样式  */
    ICON_LINK("icon_link", "图标栏目样式"),
    /** 最近直播样式  */
    RECENT_LIVE("recent_live", "最近直播样式"),
    /** 快讯样式  */
    NEWS_ALERTS("news_alerts", "快讯样式"),
    /**栏目封面图样式 */
    COLUMN_COVER("column_cover","栏目封面图样式"),
    /**包含二级栏目栏目封面图样式 */
    SECONDARY_COLUMN_COVER("secondary_column_cover","包含二级栏目栏目封面图样式");

    /**
     * type is the exact string compared with backend card data; label is a readable Chinese
     * description of the style.
     */
    private String type, label;

    public String getType() {
        return type;
    }

    RainbowItemType(String type, String label) {
        this.label = label;
        this.type = type;
    }

    /**
     * RainbowView的元素样式
     * @param cardType 后台返回的卡片样式字符串
     * */
    public static RainbowItemType typeValueOf(String cardType) {
        // Matches the whole string, case-sensitively, against each numbered style. A null cardType
        // throws NullPointerException, because a switch on a null String does.
        switch (cardType) {
            case "1_0_1":
                return RECOMMEND_101;
            case "1_0_2":
                return RECOMMEND_102;
            case "1_5_0":
                return NEWS_150;
            case "1_5_1":
                return NEWS_151;
            case "1_5_2":
                return NEWS_152;
            case "1_5_3":
                return NEWS_153;
            case "1_5_4":
                return NEWS_154;
            case "1_6_0":
                return PHOTOLIST_160;
            case "1_6_1":
                return PHOTOLIST_161;
            case "1_9_0":
                return VIDEO_190;
            case "1_9_1":
                return VIDEO_191;
            case "1_11_0":
                return AUDIO_1110;
            case "1_11_1":
                return AUDIO_1111;
            case "1_7_0":
                return SPECIAL_170;
            case "1_7_1":
                return SPECIAL_171;
            case "1_8_0":
                return AD_180;
            case "1_8_1":
                return AD_181;
            case "1_8_2":
                return AD_182;
            case "1_8_3":
                return AD_183;
            case "1_8_4":
                return AD_184;
            case "1_12_0":
                return H5_1120;
            case "1_12_1":
                return H5_1121;
            case "1_12_2":
                return H5_1122;
            case "1_12_2_2":
                return H5_11222;
            case "1_12_3":
                return H5_1123;
            case "1_4_0":
                return LIVE_140;
            case "1_4_1":
                return LIVE_141;
            case "1_4_2":
                return LIVE_142;
            case "1_1_0":
                return ACTIVITY_110;
            case "1_1_1":
                return ACTIVITY_111;
            case "1_3_0":
                return VOTE_130;
            case "1_3_1":
                return VOTE_131;
            case "1_3_2":
                return VOTE_132;
            case "1_10_0":
                return QUESTIONNAIRE_1100;
            case "1_10_1":
                return QUESTIONNAIRE_1101;
            case "1_10_2":
                return QUESTIONNAIRE_1102;
            // Any unmatched string falls back to NEWS_150. This includes "1_5_9" and the six
            // lowercase types, which have no case here, so typeValueOf("news_alerts") returns
            // NEWS_150, not NEWS_ALERTS.
            default:
                return NEWS_150;
        }
    }

    /**
      * @return true 推荐样式
      * */
    public static boolean isContainsRecommendItemType( String itemType) {
        // Each isContains method returns true only for the exact type strings of one family's
        // constants, and like typeValueOf it throws NullPointerException on null. For known
        // strings the answers agree with typeValueOf, but an unknown string such as "1_5_9" gives
        // false here, while typeValueOf maps it to NEWS_150.
        switch (itemType) {
            case "1_0_1":
            case "1_0_2":
                return true;
            default:
                return false;
        }
    }

    /**
     * @return true 活动样式
     * */
    public static boolean isContainsActivityItemType( String itemType) {
        switch (itemType) {
            case "1_1_0":
            case "1_1_1":
                return true;
            default:
                return false;
        }
    }

    /**
     * @return true 投票样式
     * */
    public static boolean isContainsVoteItemType( String itemType) {
        switch (itemType) {
            case "1_3_0":
            case "1_3_1":
            case "1_3_2":
                return true;
            default:
                return false;
        }
    }

    /**
     * @return true 直播样式
     * */
    public static boolean isContainsLiveItemType( String itemType) {
        switch (itemType) {
            case "1_4_0":
            case "1_4_1":
            case "1_4_2":
                return true;
            default:
                return false;
        }
    }

    /**
     * @return true 图文样式
     * */
    public static boolean isContainsNewsItemType( String itemType) {
        // Lists the same five strings that typeValueOf maps to NEWS_150 through NEWS_154.
        // isContainsNewsItemType("1_5_3") is true, and "1_53" gives false because matching is
        // exact.
        switch (itemType) {
            case "1_5_0":
            case "1_5_1":
            case "1_5_2":
            case "1_5_3":
            case "1_5_4":
                return true;
            default:
                return false;
        }
    }

    /**
     * @return true 图集样式
     * */
    public static boolean isContainsPhotoListItemType( String itemType) {
        switch (itemType) {
            case "1_6_0":
            case "1_6_1":
                return true;
            default:
                return false;
        }
    }

    /**
     * @return true 专题样式
     * */
    public static boolean isContainsSpecialItemType( String itemType) {
        switch (itemType) {
            case "1_7_0":
            case "1_7_1":
                return true;
            default:
                return false;
        }
    }

    /**
     * @return true 广告样式
     * */
    public static boolean isContainsAdItemType( String itemType) {
        // All five ad variants count as ads, including AD_180, the large image without a title,
        // and AD_184, the narrow image.
        switch (itemType) {
            case "1_8_0":
            case "1_8_1":
            case "1_8_2":
            case "1_8_3":
            case "1_8_4":
                return true;
            default:
                return false;
        }
    }

    /**
     * @return true 视频样式
     * */
    public static boolean isContainsVideoItemType( String itemType) {
        // Only video variants 190 and 191 match; audio is family 11 and is checked by
        // isContainsAudioItemType.
        switch (itemType) {
            case "1_9_0":
            case "1_9_1":
                return true;
            default:
                return false;
        }
    }

    /**
     * @return true 问卷样式
     * */
    public static boolean isContainsQuestionnaireItemType( String itemType) {
        switch (itemType) {
            case "1_10_0":
            case "1_10_1":
            case "1_10_2":
                return true;
            default:
                return false;
        }
    }

    /**
     * @return true 音频样式
     * */
    public static boolean isContainsAudioItemType(String itemType) {
        switch (itemType) {
            case "1_11_0":
            case "1_11_1":
                return true;
            default:
                return false;
        }
    }

    /**
     * @return true H5样式
     * */
    public static boolean isContainsH5ItemType(String itemType) {
        // Includes the four-part "1_12_2_2" audio-broadcast variant, so H5_11222 also counts as an
        // H5 style.
        switch (itemType) {
            case "1_12_0":
            case "1_12_1":
            case "1_12_2":
            case "1_12_2_2":
            case "1_12_3":
                return true;
            default:
                return false;
        }
    }
}
