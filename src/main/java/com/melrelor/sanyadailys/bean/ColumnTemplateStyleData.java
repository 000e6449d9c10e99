/*
 * Gson fills these fields by name, so each field name must match its JSON key.
 */
package com.melrelor.sanyadailys.bean;

/**
 * 栏目/专题的模板样式（接口 templateStyle、specialContentStyle 对象，Gson 解析）：
 * style 列表样式，isDisplayRecommended 是否显示顶部推荐，recommend 推荐区样式。
 */
public class ColumnTemplateStyleData {
    private String style;
    private boolean isDisplayRecommended;
    private String recommend;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * The getter is named isIsDisplayRecommended because the field itself is isDisplayRecommended;
     * renaming the field would change the JSON key Gson reads.
     */
    public boolean isIsDisplayRecommended() {
        return isDisplayRecommended;
    }

    public void setIsDisplayRecommended(boolean isDisplayRecommended) {
        this.isDisplayRecommended = isDisplayRecommended;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }
}
