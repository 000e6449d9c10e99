/*
 * Column data parsed by VideoParse.getColumnByColumnId, and through the subclass
 * FineColumnItemBean also used for the featured grid. It has getters only and is filled by field
 * name.
 */
package com.tj.tjvideo.binders;

/**
 * 视频栏目（专辑）卡片：标题、简介、封面
 */
public class FineByColumnIdBean {

    private int columnId;
    private String columnTitle;
    private String intro;
    private String columnListPicUrl;

    public int getColumnId() {
        return columnId;
    }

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
