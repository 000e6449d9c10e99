/*
 * Serializable so that an instance can travel as an intent extra, as AudioBroadActivity does with
 * putExtra and getSerializableExtra. The empty constructor allows filling the fields one by one,
 * and the four-argument constructor builds the whole key in one step.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 内容基类：打开一条内容所需的最少信息（id、contentId、内容类型、来源标识）。
 */
public class BaseContent implements Serializable {
    private int id;// 真实id
    private int contentId;// 内容id
    private int contentType;// 内容类型 TypeContent.value()
    private int fromFlag;// 来源标识 TypeFlag.getmFromFlag()

    public BaseContent() {
    }

    public BaseContent(int id, int contentId, int contentType, int fromFlag) {
        this.id = id;
        this.contentId = contentId;
        this.contentType = contentType;
        this.fromFlag = fromFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    public TypeContent getTypeContent() {
        // Converts the stored int through TypeContent.valueOf on every call; the result is not
        // cached.
        return TypeContent.valueOf(contentType);
    }

    public TypeFlag getTypeFlag() {
        // Converts fromFlag through TypeFlag.valueOf on every call, the same way as
        // getTypeContent.
        return TypeFlag.valueOf(fromFlag);
    }
}
