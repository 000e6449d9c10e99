/*
 * xUtils table mapping for search history, with one row for each keyword.
 */
package com.melrelor.sanyadailys.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 内容搜索历史，一个关键词一条记录，time 为最近一次搜索时间。
 */
@Table(name = "search_keyword")
public class KeyWord {
    /**
     * id is generated by the database, so a new record is saved with id left at 0.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "word")
    private String word;
    @Column(name = "time")
    private long time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
