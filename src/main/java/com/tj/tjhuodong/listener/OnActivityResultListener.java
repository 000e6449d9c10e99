package com.tj.tjhuodong.listener;

/**
 * 标记：页面的 onActivityResult 由宿主转交过来（Fragment 自带的 onActivityResult 即可满足）
 */
public interface OnActivityResultListener {
}
