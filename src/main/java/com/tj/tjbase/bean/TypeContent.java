/*
 * Each constant carries its server code, a Chinese label and whether opening it needs the real id.
 * The codes run from 5 to 15 without gaps.
 */
package com.tj.tjbase.bean;

/**
 * 内容类型。value 为服务端的 contentType；isUseRealId 表示打开时用真实 id（而不是 contentId）。
 */
public enum TypeContent {
    NEWS(5, "新闻", false),
    GALLERY(6, "图集", false),
    SPECIAL(7, "专题", true),
    LIVEROOM(8, "直播", true),
    VIDEO(9, "视频", false),
    ACTIVITY(10, "活动", true),
    AUDIO(11, "音频", false),
    VOTE(12, "投票", true),
    LOTTERY(13, "抽奖", true),
    SURVEY(14, "问卷", true),
    BAOLIAO(15, "爆料", true);

    private final int value;
    private final String label;
    private final boolean useRealId;

    TypeContent(int value, String label, boolean useRealId) {
        this.value = value;
        this.label = label;
        this.useRealId = useRealId;
    }

    public int value() {
        return value;
    }

    public String label() {
        return label;
    }

    public boolean isUseRealId() {
        return useRealId;
    }

    /**
     * 按服务端 contentType 取类型，未知值按新闻处理
     */
    public static TypeContent valueOf(int value) {
        // Scans all eleven constants. Any code outside 5..15, for example 0 or 99, falls back to
        // NEWS, so this never returns null, unlike ThirdPlatform.PlatformType.valueOf.
        for (TypeContent type : values()) {
            if (type.value == value) return type;
        }
        return NEWS;
    }
}
