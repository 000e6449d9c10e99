package com.tj.tjbase.bean;

/**
 * 模板样式（服务端 templateStyle 的 theme/style 值）。
 */
public class TemplateStyle {
    private String style;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
