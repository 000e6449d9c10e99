/*
 * Plain mutable holder for one template style code. The no-argument constructor leaves style null,
 * which StyleType.typeTheme maps to the default theme.
 */
package com.melrelor.sanyadailys.styletype;

/**
 * 接口 templateStyle 里的模板样式编号，如 "001"、"002"
 */
public class TemplateStyle {
    private String style;

    public TemplateStyle() {
    }

    public TemplateStyle(String style) {
        this.style = style;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
