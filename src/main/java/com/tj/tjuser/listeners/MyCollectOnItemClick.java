/*
 * Callbacks for a collect list: open an item, or delete it in edit mode.
 */
package com.tj.tjuser.listeners;

import com.tj.tjuser.bean.UserCollectBean;

/**
 * 收藏列表：点击打开 / 编辑模式下删除
 */
public interface MyCollectOnItemClick {
    void onItemClick(UserCollectBean userCollectBean);

    void onItemDeleteClick(UserCollectBean userCollectBean);
}
