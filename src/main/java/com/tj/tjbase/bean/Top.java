/*
 * Only count can change, so the same object can be updated in place after a like, say from 5 to 6,
 * while type, id and kind stay fixed.
 */
package com.tj.tjbase.bean;

/**
 * 点赞数据：内容类型、被点赞对象 id、当前点赞数、点赞对象种类（内容本身或评论）。
 */
public class Top {
    /**
     * These are the values for kind, not for type.
     */
    public static final int NORMAL = 0;// 内容
    public static final int COMMENT = 1;// 评论

    private int type;
    private String id;
    private int count;
    private int kind;

    public Top(int type, String id, int count, int kind) {
        this.type = type;
        this.id = id;
        this.count = count;
        this.kind = kind;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getKind() {
        return kind;
    }
}
