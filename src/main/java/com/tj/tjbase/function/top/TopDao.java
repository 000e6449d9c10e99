/*
 * Records in the user_top table which objects this device has liked, keyed by type, id and kind.
 * exist queries for a matching row, and save inserts a row only when none exists, so each triple
 * is stored at most once. Both methods throw DbException to the caller.
 */
package com.tj.tjbase.function.top;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Top;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 本机已点过赞的对象（内容或评论），避免重复点赞
 */
public class TopDao {

    private DbManager db;

    public TopDao() {
        try {
            db = x.getDb(TJBase.getInstance().getDaoConfig());
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean exist(Top top) throws DbException {
        // All three fields must match, so the same id liked as a content and as a comment counts
        // as two objects.
        return db.selector(TopRecord.class)
                .where("type", "=", top.getType())
                .and("topId", "=", top.getId())
                .and("kind", "=", top.getKind())
                .findFirst() != null;
    }

    public void save(Top top) throws DbException {
        if (exist(top)) return;
        TopRecord record = new TopRecord();
        record.type = top.getType();
        record.topId = top.getId();
        record.kind = top.getKind();
        db.save(record);
    }

    @Table(name = "user_top")
    public static class TopRecord {
        @Column(name = "rowid", isId = true, autoGen = true)
        private int rowid;
        @Column(name = "type")
        private int type;
        @Column(name = "topId")
        private String topId;
        @Column(name = "kind")
        private int kind;
    }
}
