/*
 * Immutable form field whose value has a runtime type that depends on customType, so readers must
 * check customType before casting getValue().
 */
package com.tj.tjhuodong.bean;

import java.io.Serializable;

/**
 * 报名表的一个自定义字段。customType 5 为文件（fileType 1 视频、3 图片，value 为 CustomeItemFile 列表），4 为多选（value 为字符串列表），其余 value 为字符串
 */
public class CustomeItem implements Serializable {
    private int customType;
    private int fileType;
    private String displayName;
    /**
     * The parser produces an ArrayList of CustomeItemFile, an ArrayList of String, or a String,
     * all of which are Serializable.
     */
    private Object value;

    public int getCustomType() {
        return customType;
    }

    public int getFileType() {
        return fileType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Object getValue() {
        return value;
    }

    public CustomeItem(int customType, int fileType, String displayName, Object value) {
        this.customType = customType;
        this.fileType = fileType;
        this.displayName = displayName;
        this.value = value;
    }
}
