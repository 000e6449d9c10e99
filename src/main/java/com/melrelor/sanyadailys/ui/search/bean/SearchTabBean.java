/*
 * Immutable pair of a result-tab type code and its display name, fixed in the constructor and only
 * read through the getters.
 */
package com.melrelor.sanyadailys.ui.search.bean;

/**
 * 搜索结果标签：type -1 综合、1 资讯、2 视频
 */
public class SearchTabBean {
    private int type;
    private String typeName;

    public SearchTabBean(int type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
