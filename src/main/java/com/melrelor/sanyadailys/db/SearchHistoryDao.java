/*
 * Keeps two search-history tables in the shared xUtils database, one for content keywords and one
 * for service keywords, with at most one row per word. Each add method first looks up a row with
 * exactly the same word and, if it finds one, overwrites only its time. A repeated search
 * therefore rises to the top of the lists the get methods return, which are sorted by time, newest
 * first. Each delete call empties its whole table.
 */
package com.melrelor.sanyadailys.db;

import com.melrelor.sanyadailys.bean.KeyWord;
import com.melrelor.sanyadailys.ui.find.bean.ServiceKeyWord;
import com.tj.tjbase.TJBase;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.List;

/**
 * 搜索历史：内容搜索关键词与服务搜索关键词，同一个词只留一条（更新时间）。
 */
public class SearchHistoryDao {
    private final DbManager db;

    public SearchHistoryDao() {
        try {
            // The database comes from the config TJBase holds, the same call TopCommentDao makes.
            // A DbException becomes an unchecked IllegalStateException, so construction fails
            // outright instead of leaving db unset.
            db = x.getDb(TJBase.getInstance().getDaoConfig());
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 保存内容搜索关键词，已有时只更新时间 */
    public void addKeyWord(KeyWord keyWord) throws DbException {
        // findFirst yields null when no row has this word, which selects the save branch below.
        KeyWord old = db.selector(KeyWord.class).where("word", "=", keyWord.getWord()).findFirst();
        if (old != null) {
            old.setTime(keyWord.getTime());
            // Only the time column is written, so every other field of the stored row keeps the
            // value from its first save.
            db.update(old, "time");
        } else {
            db.save(keyWord);
        }
    }

    /** 内容搜索历史，最近的在前 */
    public List<KeyWord> getKeyWordHistories() throws DbException {
        return db.selector(KeyWord.class).orderBy("time", true).findAll();
    }

    /** 清空内容搜索历史 */
    public void deleteAllKeyWord() throws DbException {
        db.delete(KeyWord.class);
    }

    /** 服务搜索历史，最近的在前 */
    public List<ServiceKeyWord> getServiceKeyWordHistories() throws DbException {
        return db.selector(ServiceKeyWord.class).orderBy("time", true).findAll();
    }

    /** 保存服务搜索关键词，已有时只更新时间 */
    public void addServiceKeyWord(ServiceKeyWord keyWord) throws DbException {
        ServiceKeyWord old = db.selector(ServiceKeyWord.class).where("word", "=", keyWord.getWord()).findFirst();
        if (old != null) {
            old.setTime(keyWord.getTime());
            db.update(old, "time");
        } else {
            db.save(keyWord);
        }
    }

    /** 清空服务搜索历史 */
    public void deteleAllServiceKeyWord() throws DbException {
        db.delete(ServiceKeyWord.class);
    }
}
