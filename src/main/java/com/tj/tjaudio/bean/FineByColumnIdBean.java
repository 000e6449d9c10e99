/*
 * Column header data from AudioParse.getColumnByColumnId, shown by FineByColumnIdBinder as cover,
 * title and intro.
 */
package com.tj.tjaudio.bean;

/**
 * 音频栏目卡片：标题、简介、封面
 */
public class FineByColumnIdBean {
    private String columnTitle;
    private String intro;
    private String columnListPicUrl;

    public String getColumnTitle() {
        return columnTitle;
    }

    public String getIntro() {
        return intro;
    }

    public String getColumnListPicUrl() {
        return columnListPicUrl;
    }
}
