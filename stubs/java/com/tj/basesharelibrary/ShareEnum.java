// Stand-in for the maker's basesharelibrary (absent from the tree): the entries a share dialog can show.
package com.tj.basesharelibrary;

public enum ShareEnum {
    NEWS_CARD("新闻卡片"),
    QQ("QQ"),
    WECHAT("微信"),
    WECHAT_CIRCLE("朋友圈"),
    SINA("微博"),
    FONT_SIZE("字体大小"),
    COPY_LINK("复制链接");

    private final String label;

    ShareEnum(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
