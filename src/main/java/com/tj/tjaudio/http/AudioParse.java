/*
 * Turns raw AudioApi responses into beans: filterData pulls out the data object, and Gson maps it
 * by field name onto the target class. The single-object parsers return null on any exception.
 * listChannel replaces that null with an empty bean, and getEssenceChannel returns an empty list
 * instead.
 */
package com.tj.tjaudio.http;

import com.tj.tjaudio.bean.AudioColumnPageData;
import com.tj.tjaudio.bean.AudioContentBean;
import com.tj.tjaudio.bean.ChannelInfoBean;
import com.tj.tjaudio.bean.FineByColumnIdBean;
import com.tj.tjaudio.bean.FineColumnItemBean;
import com.tj.tjaudio.bean.ListChannelBean;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.GsonTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频接口的解析：data 按字段名转成 bean，解析不了时返回 null（列表返回空表）
 */
public class AudioParse extends BaseJsonParser {

    public static ListChannelBean listChannel(String result) {
        ListChannelBean bean = data(result, ListChannelBean.class);
        // The empty bean still has a null audioList, so callers must check the list itself.
        return bean != null ? bean : new ListChannelBean();
    }

    public static ChannelInfoBean getChannelInfo(String result) {
        return data(result, ChannelInfoBean.class);
    }

    public static List<FineColumnItemBean> getEssenceChannel(String result) {
        try {
            // Reads the "list" array inside data, not data itself.
            return GsonTool.fromJsonList(filterData(result).getJSONArray("list").toString(), FineColumnItemBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static FineByColumnIdBean getColumnByColumnId(String result) {
        return data(result, FineByColumnIdBean.class);
    }

    public static AudioColumnPageData getAudioColumnPageData(String result) {
        return data(result, AudioColumnPageData.class);
    }

    public static AudioContentBean getAudioContent(String result) {
        return data(result, AudioContentBean.class);
    }

    private static <T> T data(String result, Class<T> clazz) {
        try {
            // Any exception from filterData or from Gson is caught here and turns into null.
            return GsonTool.fromJson(filterData(result).toString(), clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
