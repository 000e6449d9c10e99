/*
 * Static accessors for app settings kept in one SharedPreferences file, whose name and Context
 * come from TJBase on every call, so TJBase must be set up before any method runs. Getters fall
 * back to a caller-supplied default, a fixed 0 or null, or, for the node, TJBase's configured
 * code. Setters write with apply(), and setting the node also pushes its code into TJBase.
 */
package com.tj.tjbase.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Node;

/**
 * 本地保存的设置（SharedPreferences，文件名为 TJBase.withSpFileName 的值）。
 */
public class ConfigKeep {
    private static final String KEY_NODE = "node";
    private static final String KEY_ALLOW_PUSH = "allow_push";
    private static final String KEY_ALLOW_DOWNLOAD = "allow_download";
    private static final String KEY_AVATAR_REMIND = "avatar_remind_time";
    private static final String KEY_HOME_PERMISSION_REFUSED = "home_permission_refused_time";
    private static final String KEY_MINE_FIND_LIST = "mine_find_list_json";
    private static final String KEY_PAPER_MODULE_LIST = "paper_module_list_json";
    private static final String KEY_STUDY_COLUMN_ID = "study_column_id";
    private static final String KEY_STUDY_COLUMN_COVER = "study_column_cover";
    private static final String KEY_TEXT_ZOOM = "text_zoom";
    private static final String KEY_THEME_STYLE = "theme_style";

    private static SharedPreferences sp() {
        // The file is not cached, so a file name changed in TJBase is picked up by the next call.
        TJBase base = TJBase.getInstance();
        return base.getContext().getSharedPreferences(base.getSpFileName(), Context.MODE_PRIVATE);
    }

    /******************************************* 节点 ******************************************/

    /**
     * 当前节点；未选择过时为 TJBase 配置的节点
     */
    public static Node getNode() {
        String json = sp().getString(KEY_NODE, null);
        // A stored node wins. Only when nothing is stored, or the JSON parses to null (as Gson
        // does for an empty string), is the fallback built.
        if (json != null) {
            Node node = new Gson().fromJson(json, Node.class);
            if (node != null) return node;
        }
        // The fallback is not saved, so getNode keeps returning TJBase's current code until
        // setNode is called.
        return new Node("", TJBase.getInstance().getNodeCode());
    }

    public static void setNode(Node node) {
        // node must not be null, because its code is read right after saving. Saving first and
        // then updating TJBase keeps the stored node and the in-memory code in step.
        sp().edit().putString(KEY_NODE, new Gson().toJson(node)).apply();
        TJBase.getInstance().withNodeCode(node.getNodeCode());
    }

    public static String getNodeCode() {
        // Parses the stored JSON again on each call.
        return getNode().getNodeCode();
    }

    /******************************************* 开关 ******************************************/

    public static boolean isAllowPush(boolean def) {
        // def is returned only while the key has never been written. After setAllowPush, the
        // stored value wins even when it equals def.
        return sp().getBoolean(KEY_ALLOW_PUSH, def);
    }

    public static void setAllowPush(boolean allowPush) {
        sp().edit().putBoolean(KEY_ALLOW_PUSH, allowPush).apply();
    }

    public static boolean isAllowDownload(boolean def) {
        return sp().getBoolean(KEY_ALLOW_DOWNLOAD, def);
    }

    public static void setAllowDownload(boolean allowDownload) {
        sp().edit().putBoolean(KEY_ALLOW_DOWNLOAD, allowDownload).apply();
    }

    /******************************************* 时间 ******************************************/

    /** 上次提示上传头像权限的时间，0 表示从未提示 */
    public static long getAvatarRemindCache() {
        // The value is epoch milliseconds as written by setAvatarRemindCache, so the current time
        // minus it gives the elapsed time.
        return sp().getLong(KEY_AVATAR_REMIND, 0);
    }

    /** 记录本次提示时间 */
    public static void setAvatarRemindCache() {
        sp().edit().putLong(KEY_AVATAR_REMIND, System.currentTimeMillis()).apply();
    }

    /** 首页权限被拒绝的时间，0 表示没有拒绝记录 */
    public static long getHomePermissionRefusedTime() {
        return sp().getLong(KEY_HOME_PERMISSION_REFUSED, 0);
    }

    /**
     * Unlike setAvatarRemindCache, this takes the time from the caller, and passing 0 makes it
     * read as never refused.
     */
    public static void setHomePermissionRefusedTime(long time) {
        sp().edit().putLong(KEY_HOME_PERMISSION_REFUSED, time).apply();
    }

    /******************************************* 系统配置 ******************************************/

    /** “我的”页发现列表 JSON，未保存时为 null */
    public static String getMineFindListJson() {
        // Stored verbatim; parsing and validation are left to the caller.
        return sp().getString(KEY_MINE_FIND_LIST, null);
    }

    public static void setMineFindListJson(String json) {
        sp().edit().putString(KEY_MINE_FIND_LIST, json).apply();
    }

    /** 数字报模块列表 JSON，未保存时为 null */
    public static String getPaperModuleListJson() {
        return sp().getString(KEY_PAPER_MODULE_LIST, null);
    }

    public static void setPaperModuleListJson(String json) {
        sp().edit().putString(KEY_PAPER_MODULE_LIST, json).apply();
    }

    public static int getStudyColumnId() {
        // Returns 0 when no column has been saved.
        return sp().getInt(KEY_STUDY_COLUMN_ID, 0);
    }

    public static void setStudyColumnId(int columnId) {
        sp().edit().putInt(KEY_STUDY_COLUMN_ID, columnId).apply();
    }

    public static String getStudyColumnCover() {
        return sp().getString(KEY_STUDY_COLUMN_COVER, null);
    }

    public static void setStudyColumnCover(String cover) {
        sp().edit().putString(KEY_STUDY_COLUMN_COVER, cover).apply();
    }

    /******************************************* 显示 ******************************************/

    /** 正文字号缩放（百分比） */
    public static int getTextZoom(int def) {
        // def applies until the first setTextZoom; for example, getTextZoom(100) gives 100 on a
        // fresh install.
        return sp().getInt(KEY_TEXT_ZOOM, def);
    }

    public static void setTextZoom(int textZoom) {
        sp().edit().putInt(KEY_TEXT_ZOOM, textZoom).apply();
    }

    /** 主题样式资源 id */
    public static int getThemeStyle(int def) {
        // def is returned until setThemeStyle has run once.
        return sp().getInt(KEY_THEME_STYLE, def);
    }

    public static void setThemeStyle(int themeStyle) {
        sp().edit().putInt(KEY_THEME_STYLE, themeStyle).apply();
    }
}
