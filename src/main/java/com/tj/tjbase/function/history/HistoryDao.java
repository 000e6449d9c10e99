/*
 * Keeps browsing records (iscollection 0) and favorites (iscollection 1) in the same UserHistory
 * table through xUtils. Each public pair delegates to save, list or delete with the flag fixed.
 * save first deletes any row with the same contentid and flag, so each content appears at most
 * once per kind, carrying its latest savetime. Database errors are printed and swallowed, except
 * when opening the database, which throws IllegalStateException.
 */
package com.tj.tjbase.function.history;

import com.tj.tjbase.TJBase;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地浏览 / 收藏记录（xUtils 数据库），同一内容只留最新一条，按时间倒序
 */
public class HistoryDao {

    private DbManager db;

    public HistoryDao() {
        try {
            db = x.getDb(TJBase.getInstance().getDaoConfig());
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<UserHistory> getHistoryListByType(int type) {
        return list(type, 0);
    }

    public List<UserHistory> getCollectionListByType(int type) {
        return list(type, 1);
    }

    public void deleteHistory(int contentId) {
        delete(contentId, 0);
    }

    public void deleteCollection(int contentId) {
        delete(contentId, 1);
    }

    public void addHistory(UserHistory history) {
        save(history, 0);
    }

    public void addCollection(UserHistory history) {
        save(history, 1);
    }

    /** 保存一条浏览记录（iscollection 0）或收藏记录（1），替换同一内容的旧记录 */
    private void save(UserHistory history, int isCollection) {
        // Removing the old row first keeps one row per contentid and flag, and moves a re-saved
        // content to the top of the newest-first list.
        delete(history.getContentid(), isCollection);
        history.setIscollection(isCollection);
        // savetime drives the descending sort in list.
        history.setSavetime(System.currentTimeMillis());
        try {
            db.save(history);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private List<UserHistory> list(int type, int isCollection) {
        try {
            // type is matched against the TypeColumn ordinal stored in contenttype; the true
            // passed to orderBy sorts newest first.
            List<UserHistory> list = db.selector(UserHistory.class)
                    .where("contenttype", "=", type)
                    .and("iscollection", "=", isCollection)
                    .orderBy("savetime", true)
                    .findAll();
            // Callers get an empty list, never null, whether no rows match or the query fails.
            return list != null ? list : new ArrayList<UserHistory>();
        } catch (DbException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    private void delete(int contentId, int isCollection) {
        try {
            db.delete(UserHistory.class, org.xutils.db.sqlite.WhereBuilder.b("contentid", "=", contentId).and("iscollection", "=", isCollection));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
