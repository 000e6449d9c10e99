/*
 * Receives the clicked button's which value after the dialog has been dismissed.
 */
package com.tj.tjbase.utils;

/**
 * 确认对话框回调：点击确认按钮时调用
 */
public interface DialogSingleCallBack {
    void confirm(int which);
}
