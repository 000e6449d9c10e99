/*
 * Receives the chosen province, city and area names.
 */
package com.tj.tjuser.listeners;

/**
 * 地区选择结果：省、市、区
 */
public interface OnAreaPickedListener {
    void getPickedArea(String province, String city, String area);
}
