/*
 * Records the comments the user has liked locally, in the database opened from the TJBase config.
 * exist counts rows that match both commentId and type. addTop saves without checking, so a second
 * row for the same like is avoided only by calling exist first.
 */
package com.melrelor.sanyadailys.db;

import com.melrelor.sanyadailys.bean.TopComment;
import com.tj.tjbase.TJBase;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 本地评论点赞记录
 */
public class TopCommentDao {
    private final DbManager db;

    public TopCommentDao() {
        try {
            db = x.getDb(TJBase.getInstance().getDaoConfig());
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 同一评论、同一类型是否已点过赞 */
    public boolean exist(TopComment top) throws DbException {
        return db.selector(TopComment.class)
                .where("commentId", "=", top.getCommentId())
                .and("type", "=", top.getType())
                .count() > 0;
    }

    public void addTop(TopComment top) throws DbException {
        db.save(top);
    }
}
