/*
 * Turns the raw response strings from HuodongApi into beans. Each method starts from
 * BaseJsonParser.filterData's data object. On any exception it prints the stack trace and returns
 * null. Callers must therefore treat null as "failed" and keep their current state.
 */
package com.tj.tjhuodong.http;

import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjhuodong.bean.ContentDetailBean;
import com.tj.tjhuodong.bean.CustomeItem;
import com.tj.tjhuodong.bean.CustomeItemFile;
import com.tj.tjhuodong.bean.HuodongBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动接口的解析
 */
public class HuodongJsonParser extends BaseJsonParser {

    public static List<HuodongBean> getHuodongList(String result) {
        try {
            // The list sits under the data object's "list" key; the array is turned back into a
            // string so that GsonTool can map it to HuodongBean.
            return GsonTool.fromJsonList(filterData(result).getJSONArray("list").toString(), HuodongBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The detail is the data object itself, mapped field by field onto HuodongBean.
     */
    public static HuodongBean getHuodongDetail(String result) {
        try {
            return GsonTool.fromJson(filterData(result).toString(), HuodongBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 报名详情。自定义字段的 value 按类型转成 Java 对象：文件字段为 CustomeItemFile 列表，
     * 多选字段为字符串列表，其余为字符串
     */
    public static ContentDetailBean getHuodongJoinlistItemDetail(String result) {
        try {
            JSONObject data = filterData(result);
            List<CustomeItem> custom = new ArrayList<>();
            JSONArray array = data.optJSONArray("custom");
            // A missing "custom" array gives an empty list rather than an exception, because
            // optJSONArray returns null and the loop guard checks it.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                int customType = o.optInt("customType");
                Object value;
                // Read once for every field. It is null for plain string fields, and the type-5
                // and type-4 loops guard against that null.
                JSONArray values = o.optJSONArray("value");
                // File fields: each array element becomes a CustomeItemFile, and missing url or
                // coverUrl keys become empty strings through optString.
                if (customType == 5) {
                    List<CustomeItemFile> files = new ArrayList<>();
                    for (int j = 0; values != null && j < values.length(); j++) {
                        JSONObject f = values.getJSONObject(j);
                        files.add(new CustomeItemFile(f.optString("url"), f.optString("coverUrl")));
                    }
                    value = files;
                } else if (customType == 4) {
                    List<String> strings = new ArrayList<>();
                    for (int j = 0; values != null && j < values.length(); j++) {
                        strings.add(values.optString(j));
                    }
                    value = strings;
                } else {
                    // Every other type keeps value as a String; optString turns a missing key into
                    // an empty string.
                    value = o.optString("value");
                }
                // fileType is copied for every field, but only type 5 gives it meaning according
                // to CustomeItem.
                custom.add(new CustomeItem(customType, o.optInt("fileType"), o.optString("displayName"), value));
            }
            // Missing top-level keys become 0 or an empty string, so an incomplete response still
            // yields a bean rather than null.
            return new ContentDetailBean(data.optInt("id"), data.optString("title"), data.optString("memberNickName"), data.optInt("topTimes"), custom);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
