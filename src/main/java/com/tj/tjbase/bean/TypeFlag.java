/*
 * A two-value source flag. valueOf(int) turns the server fromFlag into a constant: 1 gives MEDIA,
 * and anything else, such as 2 or -1, gives NORMAL.
 */
package com.tj.tjbase.bean;

/**
 * 内容来源标识（fromFlag）：0 普通内容，1 自媒体内容。
 */
public enum TypeFlag {
    NORMAL(0),
    MEDIA(1);

    private final int mFromFlag;

    TypeFlag(int fromFlag) {
        this.mFromFlag = fromFlag;
    }

    public int getmFromFlag() {
        return mFromFlag;
    }

    /**
     * 按 fromFlag 取来源，未知值按普通处理
     */
    public static TypeFlag valueOf(int fromFlag) {
        for (TypeFlag flag : values()) {
            if (flag.mFromFlag == fromFlag) return flag;
        }
        return NORMAL;
    }
}
