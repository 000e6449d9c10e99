/*
 * Converts video responses into beans. Single objects go through parse, which takes the data
 * object from filterData and maps it with GsonTool. The featured list instead reads the array
 * under data.list.
 */
package com.tj.tjvideo.http;

import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjvideo.bean.ChannelInfoBean;
import com.tj.tjvideo.bean.ListChannelBean;
import com.tj.tjvideo.bean.VideoColumnPageData;
import com.tj.tjvideo.binders.FineByColumnIdBean;
import com.tj.tjvideo.binders.FineColumnItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频模块的服务器应答解析：data 里的对象按字段名转成 bean，失败时返回 null（列表返回空表）
 */
public class VideoParse extends BaseJsonParser {

    public static ListChannelBean listChannel(String json) {
        return parse(json, ListChannelBean.class);
    }

    public static ChannelInfoBean getChannelInfo(String json) {
        return parse(json, ChannelInfoBean.class);
    }

    public static List<FineColumnItemBean> getEssenceChannel(String json) {
        try {
            // Only the list array under data is read; a missing key throws and ends in an empty
            // list.
            List<FineColumnItemBean> list = GsonTool.fromJsonList(filterData(json).getJSONArray("list").toString(), FineColumnItemBean.class);
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static FineByColumnIdBean getColumnByColumnId(String json) {
        return parse(json, FineByColumnIdBean.class);
    }

    public static VideoColumnPageData getVideoColumnPageData(String json) {
        return parse(json, VideoColumnPageData.class);
    }

    /**
     * Any exception is printed and turns into null, so callers of the object parsers must check
     * for null.
     */
    private static <T> T parse(String json, Class<T> cls) {
        try {
            return GsonTool.fromJson(filterData(json).toString(), cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
