/*
 * Converts a raw service-list JSON string into an AppFindServiceResultBean whose data is a list of
 * AppFindServiceBean, using Gson.
 */
package com.melrelor.sanyadailys.ui.find.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrelor.sanyadailys.ui.find.bean.AppFindServiceBean;
import com.melrelor.sanyadailys.ui.find.bean.AppFindServiceResultBean;

import java.util.List;

/**
 * 服务中心答复解析
 */
public class FindServiceJsonParse {

    /** 服务分类列表 {suc,message,data:[{classifyId,classifyName,serviceInfoArray[]}]}；无法解析时为 null */
    public static AppFindServiceResultBean<List<AppFindServiceBean>> getHomePageServiceList(String json) {
        try {
            // The anonymous TypeToken keeps the generic type, so the elements become
            // AppFindServiceBean rather than maps.
            return new Gson().fromJson(json, new TypeToken<AppFindServiceResultBean<List<AppFindServiceBean>>>() {
            }.getType());
        } catch (Exception e) {
            // Any parse exception becomes a null result; Gson also returns null for null or empty
            // input, so callers must check for null.
            e.printStackTrace();
            return null;
        }
    }
}
