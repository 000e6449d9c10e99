/*
 * Persists the whole User as one JSON string under a single key and passes every read or write to
 * User.keep, so the in-memory current user matches what was last loaded or saved. Reads never
 * return null: a missing or unparsable entry yields a fresh, logged-out User.
 */
package com.tj.tjbase.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 登录用户的本地存储（SharedPreferences，整条资料以 JSON 保存）。
 * 读写后 User.getInstance() 带有读出/写入的资料。
 */
public class SharedUser {
    private static final String SP_NAME = "tjbase_user";
    private static final String KEY_USER = "user";

    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    public SharedUser(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 读取本地用户；没有存储时返回一个未登录的用户
     */
    public User readUserInfo() {
        User user = null;
        String json = sp.getString(KEY_USER, null);
        if (json != null) {
            try {
                user = gson.fromJson(json, User.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (user == null) user = new User();
        // Returns the kept instance, which is not necessarily the parsed object, because keep
        // copies into an existing current user.
        return User.keep(user);
    }

    /**
     * 保存用户资料，并设为当前用户
     */
    public void writeUserInfo(User user) {
        sp.edit().putString(KEY_USER, gson.toJson(user)).apply();
        User.keep(user);
    }

    /**
     * 清除本地用户资料
     */
    public void clearUserInfo() {
        sp.edit().remove(KEY_USER).apply();
    }
}
