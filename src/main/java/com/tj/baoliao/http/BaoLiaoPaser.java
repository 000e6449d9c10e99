/*
 * Turns response strings into beans. Every method first takes the data object through filterData.
 * List methods read its "list" array, while the detail method maps the whole data object. Any
 * exception is printed and replaced by an empty list, or by null for the detail, so callers never
 * have to catch exceptions.
 */
package com.tj.baoliao.http;

import com.tj.baoliao.bean.BaoLiaoListBean;
import com.tj.baoliao.bean.CommentArrBean;
import com.tj.baoliao.bean.TagsBean;
import org.json.JSONObject;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.GsonTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆料接口的解析：data.list 按字段名转成 bean
 */
public class BaoLiaoPaser extends BaseJsonParser {

    public static Result getResult(String result) {
        return BaseJsonParser.getResult(result);
    }

    public static List<TagsBean> getTagsList(String result) {
        List<TagsBean> list = new ArrayList<>();
        try {
            // Read by hand with optString and optInt, so a missing name gives "" and a missing id
            // gives 0; for example, {"name":"x"} becomes a tag "x" with id 0.
            org.json.JSONArray array = filterData(result).getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                org.json.JSONObject o = array.getJSONObject(i);
                TagsBean bean = new TagsBean(o.optString("name"));
                bean.setId(o.optInt("id"));
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<BaoLiaoListBean> getPublishBaoLiaoList(String result) {
        return list(result, BaoLiaoListBean.class);
    }

    public static BaoLiaoListBean getBaoLiaoDetail(String result) {
        try {
            // The whole data object is the post; callers must check for the null returned on
            // failure.
            return GsonTool.fromJson(filterData(result).toString(), BaoLiaoListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<CommentArrBean> getCommentList(String result) {
        return list(result, CommentArrBean.class);
    }

    /**
     * Shared by the typed list methods: data.list is handed to Gson as JSON text and mapped field
     * by field onto clazz.
     */
    private static <T> List<T> list(String result, Class<T> clazz) {
        try {
            JSONObject data = filterData(result);
            return GsonTool.fromJsonList(data.getJSONArray("list").toString(), clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
