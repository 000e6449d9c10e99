package com.tj.tjuser.listeners;

import android.view.View;

/**
 * Click callback carrying the tapped view and its position.
 */
public interface MyOnItemClickListener {
    void onItemClick(View v, int pos);
}
