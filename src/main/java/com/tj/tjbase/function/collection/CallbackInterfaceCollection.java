package com.tj.tjbase.function.collection;

/**
 * 收藏 / 取消收藏完成：isCollection 1 为已收藏，0 为未收藏
 */
public interface CallbackInterfaceCollection {
    void onComplete(int isCollection);
}
