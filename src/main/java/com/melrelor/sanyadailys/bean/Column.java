/*
 * Serializable holder for one column. launchHomeColumnActivity passes it as a Serializable Intent
 * extra, so each non-null field it holds must also be serializable at runtime.
 */
package com.melrelor.sanyadailys.bean;

import com.tj.tjbase.bean.TypeColumn;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目（频道）：id、名称、图标、所属节点；内容列表页、专题栏目和历史分类都用它。
 */
public class Column implements Serializable {
    private int id;
    private String name;
    private String imgUrl;
    private String nodeCode;
    private TypeColumn type;
    /**
     * contents has no default, so it is null until setContents is called.
     */
    private List<Content> contents;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public TypeColumn getType() {
        return type;
    }

    public void setType(TypeColumn type) {
        this.type = type;
    }

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }
}
