/*
 * Reads the common reply shape with suc, message and data. getResult and isSuccess never throw and
 * treat unparsable text as a failure. filterData throws when suc is not 1 or data is missing, and
 * getPoints builds on it, returning 0 for any failure.
 */
package com.tj.tjbase.http;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import com.tj.tjbase.bean.Result;

import org.json.JSONException;

/**
 * 接口返回解析：{"suc":1,"message":"..","data":{..}}，suc 为 1 表示成功。
 */
public class BaseJsonParser {

    /**
     * 成功时返回 data 部分；suc 不为 1 时抛出 JSONException（内容为 message）
     */
    public static JSONObject filterData(String result) throws JSONException {
        JSONObject root = new JSONObject(result);
        // A missing or non-numeric suc also throws a JSONException here.
        if (root.getInt("suc") != 1) {
            throw new JSONException(root.optString("message"));
        }
        // Throws when data is absent or not an object, even if suc is 1.
        return root.getJSONObject("data");
    }

    /**
     * 返回状态；无法解析时为失败
     */
    public static Result getResult(String result) {
        try {
            JSONObject root = new JSONObject(result);
            return new Result(root.getInt("suc"), root.optString("message"));
        } catch (Exception e) {
            e.printStackTrace();
            // Code 0 with a fixed message stands for text that could not be parsed.
            return new Result(0, "数据异常");
        }
    }

    public static boolean isSuccess(String result) {
        // Empty or null text counts as a failure without attempting a parse.
        if (TextUtils.isEmpty(result)) return false;
        return getResult(result).isSuccess();
    }

    /**
     * 本次获得的积分（data.points），没有时为 0
     */
    public static int getPoints(String result) {
        try {
            return filterData(result).optInt("points", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isEmptyJSONArray(JSONArray array) {
        return array == null || array.length() == 0;
    }
}
