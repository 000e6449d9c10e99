/*
 * Maps one row of the user_history table that HistoryDao uses for both browsing records and
 * favorites. The full constructor converts a TypeContent value into the ordinal of a TypeColumn,
 * so the stored contenttype is a column index rather than the content type itself. iscollection
 * and savetime are left at zero and filled in by HistoryDao.save.
 */
package com.tj.tjbase.function.history;

import com.tj.tjbase.bean.TypeColumn;
import com.tj.tjbase.bean.TypeContent;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 本地浏览记录 / 收藏记录。contenttype 为 TypeColumn 的序号（记录页按它分栏）。
 */
@Table(name = "user_history")
public class UserHistory {

    @Column(name = "rowid", isId = true, autoGen = true)
    private int rowid;
    @Column(name = "id")
    private int id;
    @Column(name = "contentid")
    private int contentid;
    @Column(name = "contenttype")
    private int contenttype;
    @Column(name = "contentname")
    private String contentname;
    @Column(name = "publishtime")
    private String publishtime;
    @Column(name = "imgurl")
    private String imgurl;
    /**
     * Not set by the full constructor, so records built with it store null here.
     */
    @Column(name = "imgcount")
    private String imgcount;
    @Column(name = "fromflag")
    private int fromflag;
    /** 1 收藏记录，0 浏览记录 */
    @Column(name = "iscollection")
    private int iscollection;
    @Column(name = "savetime")
    private long savetime;

    public UserHistory() {
    }

    /**
     * @param contentType TypeContent 的值，存为对应的 TypeColumn 序号
     */
    public UserHistory(int id, int contentId, int contentType, String title, String publishTime, String imgUrl, int fromFlag) {
        this.id = id;
        this.contentid = contentId;
        // Stores for example TypeColumn.VIDEO.ordinal() for a VIDEO item, so reordering TypeColumn
        // changes what already stored rows mean.
        this.contenttype = toColumn(contentType).ordinal();
        this.contentname = title;
        this.publishtime = publishTime;
        this.imgurl = imgUrl;
        this.fromflag = fromFlag;
    }

    /**
     * VIDEO, GALLERY, AUDIO and LIVEROOM map to their own columns; every other content type lands
     * under NEWS.
     */
    private static TypeColumn toColumn(int contentType) {
        switch (TypeContent.valueOf(contentType)) {
            case VIDEO:
                return TypeColumn.VIDEO;
            case GALLERY:
                return TypeColumn.GALLERY;
            case AUDIO:
                return TypeColumn.AUDIO;
            case LIVEROOM:
                return TypeColumn.LIVE;
            default:
                return TypeColumn.NEWS;
        }
    }

    public int getId() { return id; }

    public int getContentid() { return contentid; }

    public int getContenttype() { return contenttype; }

    public String getContentname() { return contentname; }

    public String getPublishtime() { return publishtime; }

    public String getImgurl() { return imgurl; }

    public String getImgcount() { return imgcount; }

    public int getFromflag() { return fromflag; }

    public int getIscollection() { return iscollection; }

    public void setIscollection(int iscollection) { this.iscollection = iscollection; }

    public long getSavetime() { return savetime; }

    public void setSavetime(long savetime) { this.savetime = savetime; }
}
