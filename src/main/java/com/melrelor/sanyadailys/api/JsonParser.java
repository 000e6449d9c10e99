/*
 * Turns App response strings into the app's beans. Every parser except getParkingInfo first goes
 * through filterData to take the data object out of the envelope. Some parsers throw JSONException
 * to the caller, while others print it and return null, an empty list, 0 or a partly filled bean.
 * Plain content lists, ads, details and special topics all share parseContent for one item. Card
 * lists run parseRainbowList into parseRainbowBean, which recurses through parseRainbowArray for
 * block items that hold a nested list.
 */
package com.melrelor.sanyadailys.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrelor.sanyadailys.bean.Ad;
import com.melrelor.sanyadailys.bean.AdVideo;
import com.melrelor.sanyadailys.bean.Column;
import com.melrelor.sanyadailys.bean.ColumnBean;
import com.melrelor.sanyadailys.bean.Comment;
import com.melrelor.sanyadailys.bean.Content;
import com.melrelor.sanyadailys.bean.Image;
import com.melrelor.sanyadailys.bean.NetColumnDataBean;
import com.melrelor.sanyadailys.bean.ParkingInfo;
import com.melrelor.sanyadailys.bean.Special;
import com.melrelor.sanyadailys.styletype.TemplateStyle;
import org.json.JSONArray;
import org.json.JSONObject;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rainbow.bean.RainbowAlertsBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowIconLinkBean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowRecentLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * App 接口答复解析。答复为 {"suc":1,"message":..,"data":{..}}，filterData 取 data。
 */
public class JsonParser {

    /**
     * One shared Gson instance serves the ColumnBean, Column, Node, Ad, SelfMediaFre and
     * ParkingInfo mappings; Gson instances hold no per-call state, so sharing is fine.
     */
    public static Gson gson = new Gson();

    /** 答复的 data 对象；不是 JSON 或没有 data 时抛 JSONException */
    public static JSONObject filterData(String json) throws JSONException {
        // Re-parsing the text of BaseJsonParser's result always yields a new JSONObject for the
        // caller.
        return new JSONObject(BaseJsonParser.filterData(json).toString());
    }

    public static Result getResult(String json) {
        return BaseJsonParser.getResult(json);
    }

    /** 本次操作获得的积分 */
    public static int getPoints(String json) {
        return BaseJsonParser.getPoints(json);
    }

    /**
     * 系统配置存入 ConfigKeep：学习栏目 id 与封面、数字报模块 [{title,url}]、我的页面功能 [{type,title,imgurl,url}]。
     */
    public static void parseSystemConfig(String json) {
        // Failures are printed and swallowed. Keys are written in order, so if, say, studyColumnId
        // is not a number, the exception skips everything after it, theme included, and those
        // settings keep their previous values.
        try {
            JSONObject data = filterData(json);
            // Each setting is written only when its key is present, so an absent key leaves the
            // older ConfigKeep value in place.
            if (data.has("studyColumnId")) ConfigKeep.setStudyColumnId(data.getInt("studyColumnId"));
            if (data.has("studyColumnCover")) ConfigKeep.setStudyColumnCover(data.getString("studyColumnCover"));
            // The two module lists are stored as their JSON array text, and readers parse them
            // again later.
            if (data.has("paperModuleList")) ConfigKeep.setPaperModuleListJson(data.getJSONArray("paperModuleList").toString());
            if (data.has("mineFindList")) ConfigKeep.setMineFindListJson(data.getJSONArray("mineFindList").toString());
            // 应用主题（底部标签文字与图标等），没有时恢复默认主题
            AppThemeManager.getInstance().setAppThemeJson(data.has("appTheme") ? data.getJSONObject("appTheme").toString() : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 开屏图片广告，data.adList[]：imgUrl、linkUrl、duration（秒）、content */
    public static List<Image> getImageAd(String json) throws JSONException {
        // A response without adList makes getJSONArray throw, and the exception goes to the
        // caller.
        JSONArray array = filterData(json).getJSONArray("adList");
        List<Image> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject ad = array.getJSONObject(i);
            Image image = new Image();
            image.setImgUrl(ad.optString("imgUrl"));
            image.setLinkUrl(ad.optString("linkUrl"));
            // The server gives seconds and Image keeps milliseconds: a duration of 5 becomes 5000,
            // and a missing duration becomes 0.
            image.setDurationMS(ad.optInt("duration") * 1000);
            image.setContent(parseAdContent(ad));
            list.add(image);
        }
        return list;
    }

    /** 开屏视频广告，data.adList[]：videoUrl、videoPicUrl、duration、videoDuration（秒）、linkUrl、content */
    public static List<AdVideo> getVideoAd(String json) throws JSONException {
        JSONArray array = filterData(json).getJSONArray("adList");
        List<AdVideo> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject ad = array.getJSONObject(i);
            AdVideo video = new AdVideo();
            video.setVideoUrl(ad.optString("videoUrl"));
            video.setVideoPicUrl(ad.optString("videoPicUrl"));
            // Unlike getImageAd, both durations here are kept in seconds as sent.
            video.setDuration(ad.optInt("duration"));
            video.setVideoDuration(ad.optInt("videoDuration"));
            video.setLinkUrl(ad.optString("linkUrl"));
            video.setContent(parseAdContent(ad));
            list.add(video);
        }
        return list;
    }

    /** 广告关联的内容 content{id,contentId,contentType,title}，没有时为 null */
    private static Content parseAdContent(JSONObject ad) throws JSONException {
        // Returns null when content is missing or JSON null; otherwise only the fields that
        // parseContent reads are taken.
        if (!ad.has("content") || ad.isNull("content")) return null;
        return parseContent(ad.getJSONObject("content"));
    }

    /** 会员栏目：data.subscribeList[] 已订阅、data.unSubscribeList[] 未订阅，元素 {columnId,columnName,imageUrl,url,timeControlShow} */
    public static NetColumnDataBean getSubscribeColumnData(String json) {
        // The bean is returned even after a failure. A list whose key is absent is never set on
        // it.
        NetColumnDataBean bean = new NetColumnDataBean();
        try {
            JSONObject data = filterData(json);
            if (data.has("subscribeList"))
                bean.setNetSubscribeColumnList(gson.<List<ColumnBean>>fromJson(data.getJSONArray("subscribeList").toString(),
                        new TypeToken<List<ColumnBean>>() {}.getType()));
            if (data.has("unSubscribeList"))
                bean.setNetUnSubscribeColumnList(gson.<List<ColumnBean>>fromJson(data.getJSONArray("unSubscribeList").toString(),
                        new TypeToken<List<ColumnBean>>() {}.getType()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /** 子频道 data.list[] {id,name,imgUrl,nodeCode}，只留属于 nodeCode 节点（或不分节点）的频道 */
    public static List<Column> listChannelByParentId(String json, String nodeCode) throws JSONException {
        // Gson maps the whole list first, and then node filtering runs. With nodeCode "a",
        // channels with node codes "", "a" and "b" keep the first two. With a null nodeCode, only
        // channels with an empty node code survive.
        List<Column> all = gson.fromJson(filterData(json).getJSONArray("list").toString(), new TypeToken<List<Column>>() {}.getType());
        List<Column> list = new ArrayList<>();
        for (Column column : all) {
            if (TextUtils.isEmpty(column.getNodeCode()) || column.getNodeCode().equals(nodeCode)) list.add(column);
        }
        return list;
    }

    /** 节点列表 data.list[] {id,name,nodeCode}，解析失败为 null */
    public static List<Node> listNode(String json) {
        try {
            // A missing data object or list gives null rather than an empty list, so callers must
            // check for it.
            return gson.fromJson(filterData(json).getJSONArray("list").toString(), new TypeToken<List<Node>>() {}.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 栏目置顶内容 data.topList[]，没有时为空列表 */
    public static List<Content> getColumnHomePageDataForTop(String json) {
        return parseContentList(json, "topList");
    }

    /** 栏目内容 data.list[]（不含置顶） */
    public static List<Content> getColumnHomePageData(String json) {
        return parseContentList(json, "list");
    }

    /** 栏目内容 data.list[]；没有头部显示置顶时，置顶内容排在列表前面 */
    public static List<Content> getColumnHomePageData(String json, boolean hasHeader) {
        List<Content> list = new ArrayList<>();
        // Top items come first and column items follow: top [A] and list [B,C] give [A,B,C]
        // without a header and [B,C] with one. The response is parsed once for each part.
        if (!hasHeader) list.addAll(getColumnHomePageDataForTop(json));
        list.addAll(getColumnHomePageData(json));
        return list;
    }

    /**
     * Gives an empty list when the key is absent. If an element is not an object, the loop stops
     * and the items parsed so far are kept.
     */
    private static List<Content> parseContentList(String json, String key) {
        List<Content> list = new ArrayList<>();
        try {
            JSONObject data = filterData(json);
            if (!data.has(key)) return list;
            JSONArray array = data.getJSONArray(key);
            for (int i = 0; i < array.length(); i++) {
                list.add(parseContent(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** 列表里的一条内容 {id,contentId,contentType,title,imgUrl,source,publishTime,topCount,commentCount,shareUrl} */
    private static Content parseContent(JSONObject item) {
        // optInt and optString fill missing keys with 0 and "". fromFlag is read as well, so every
        // parser that reuses this method carries it.
        Content content = new Content();
        content.setId(item.optInt("id"));
        content.setContentId(item.optInt("contentId"));
        content.setType(item.optInt("contentType"));
        content.setFromFlag(item.optInt("fromFlag"));
        content.setTitle(item.optString("title"));
        content.setImgUrl(item.optString("imgUrl"));
        content.setSource(item.optString("source"));
        content.setPublishTime(item.optString("publishTime"));
        content.setTopCount(item.optInt("topCount"));
        content.setCommentCount(item.optInt("commentCount"));
        content.setShareUrl(item.optString("shareUrl"));
        return content;
    }

    /** 栏目置顶内容（彩虹卡片）data.topList[] */
    public static List<RainbowBean> getColumnHomePageRainbowDataForTop(String json) {
        return parseRainbowList(json, "topList", false);
    }

    /** 栏目内容（彩虹卡片）data.list[] */
    public static List<RainbowBean> getColumnRainbowData(String json) {
        return parseRainbowList(json, "list", false);
    }

    /** 栏目内容（彩虹卡片）data.list[]；广播栏目（isRadioBroadcast）里的 H5 大图卡片用音频广播样式 */
    public static List<RainbowBean> getColumnRainbowData(String json, boolean isRadioBroadcast) {
        return parseRainbowList(json, "list", isRadioBroadcast);
    }

    /** 栏目内容总条数 data.total，没有时为 0 */
    public static int getColumnRainbowListDataTotalNum(String json) {
        try {
            // A missing total or an unreadable response both give 0, so callers cannot tell an
            // empty column from a failed one.
            return filterData(json).optInt("total");
        } catch (JSONException e) {
            return 0;
        }
    }

    /** 是否广播栏目 data.isRadioBroadcast */
    public static boolean getColumnRainbowIsRadioBroadcast(String json) {
        try {
            return filterData(json).optBoolean("isRadioBroadcast");
        } catch (JSONException e) {
            return false;
        }
    }

    /** 搜索结果（彩虹卡片）data.list[] */
    public static List<RainbowBean> searchRainbowContent(String json) {
        return parseRainbowList(json, "list", false);
    }

    /** 子频道转为图标栏目数据 */
    public static List<RainbowIconLinkBean.SecondaryIconBean> getSecondaryIconLinkBean(List<Column> columns) {
        // Only the id, name and image carry over; the channel's node code is dropped.
        List<RainbowIconLinkBean.SecondaryIconBean> list = new ArrayList<>();
        for (Column column : columns) {
            RainbowIconLinkBean.SecondaryIconBean bean = new RainbowIconLinkBean.SecondaryIconBean();
            bean.setColumnId(column.getId());
            bean.setColumnName(column.getName());
            bean.setImageUrl(column.getImgUrl());
            list.add(bean);
        }
        return list;
    }

    /**
     * The broadcast flag reaches only the top-level cards, and null beans are left out of the
     * list.
     */
    private static List<RainbowBean> parseRainbowList(String json, String key, boolean isRadioBroadcast) {
        List<RainbowBean> list = new ArrayList<>();
        try {
            JSONObject data = filterData(json);
            if (!data.has(key)) return list;
            JSONArray array = data.getJSONArray(key);
            for (int i = 0; i < array.length(); i++) {
                RainbowBean bean = parseRainbowBean(array.getJSONObject(i), isRadioBroadcast);
                if (bean != null) list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 一张彩虹卡片。itemType 为 recent_live / news_alerts 的是带子列表 list[] 的区块；
     * 其余为内容 {id,contentId,contentType,fromFlag,style,title,publishTime,source,commentCount,topCount,playCount,
     * imgList[],linkUrl,shareUrl,stickStatus,duration,playUrl}，style 为卡片样式编码（如 1_5_1）。
     */
    private static RainbowBean parseRainbowBean(JSONObject item, boolean isRadioBroadcast) throws JSONException {
        // itemType is checked before style, so a block item is never handed to the style-based
        // factory.
        String itemType = item.optString("itemType");
        if (RainbowItemType.RECENT_LIVE.getType().equals(itemType)) {
            RainbowRecentLiveBean bean = new RainbowRecentLiveBean(0, 0, 0, 0);
            bean.setRecentId(item.optInt("id"));
            bean.setRecentTitle(item.optString("title"));
            bean.setRecentImgUrl(item.optString("imgUrl"));
            // Nested items are parsed with the broadcast flag off, and they may themselves be
            // blocks, because parseRainbowArray calls back into this method.
            bean.setRecentList(parseRainbowArray(item));
            return bean;
        }
        if (RainbowItemType.NEWS_ALERTS.getType().equals(itemType)) {
            RainbowAlertsBean bean = new RainbowAlertsBean(0, 0, 0, 0);
            bean.setAlertsId(item.optInt("id"));
            bean.setAlertsTitle(item.optString("title"));
            bean.setAlertsImgUrl(item.optString("imgUrl"));
            bean.setAlertsList(parseRainbowArray(item));
            return bean;
        }
        String style = item.optString("style");
        // Only in a broadcast column is the H5_1122 style replaced by H5_11222 before the factory
        // sees it; every other style passes through unchanged.
        if (isRadioBroadcast && RainbowItemType.H5_1122.getType().equals(style)) {
            style = RainbowItemType.H5_11222.getType();
        }
        // The factory chooses the bean class from the style, and that class decides whether the
        // video fields below apply.
        RainbowBean bean = RainbowContentTypeFactory.getRainbowBean(item.optInt("id"), item.optInt("contentId"),
                item.optInt("contentType"), item.optInt("fromFlag"), style);
        bean.setTitle(item.optString("title"));
        bean.setTime(item.optString("publishTime"));
        bean.setSource(item.optString("source"));
        // Counts are stored as strings, so a missing commentCount becomes "0".
        bean.setCommentNum("" + item.optInt("commentCount"));
        bean.setTopCount("" + item.optInt("topCount"));
        bean.setPlayCount("" + item.optInt("playCount"));
        bean.setLinkUrl(item.optString("linkUrl"));
        bean.setShareUrl(item.optString("shareUrl"));
        bean.setStickStatus(item.optInt("stickStatus"));
        List<String> imgList = new ArrayList<>();
        // optJSONArray returns null when imgList is absent, which leaves the list empty;
        // setImgList never receives null.
        org.json.JSONArray imgs = item.optJSONArray("imgList");
        if (imgs != null) {
            for (int j = 0; j < imgs.length(); j++) imgList.add(imgs.optString(j));
        }
        bean.setImgList(imgList);
        // duration and playUrl are read only for video cards and are ignored for every other card.
        if (bean instanceof RainbowVideoBean) {
            ((RainbowVideoBean) bean).setDuration(item.optString("duration"));
            ((RainbowVideoBean) bean).setPlayUrl(item.optString("playUrl"));
        }
        return bean;
    }

    private static List<RainbowBean> parseRainbowArray(JSONObject block) throws JSONException {
        List<RainbowBean> list = new ArrayList<>();
        // A block without a nested list gets an empty list.
        if (!block.has("list")) return list;
        JSONArray array = block.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            list.add(parseRainbowBean(array.getJSONObject(i), false));
        }
        return list;
    }

    /**
     * 图文详情 data：内容字段及 text、shareTitle/shareSubTitle/shareImg、isAllowComment、isCollect、
     * ad{title,link,adText}、commentList[{id,...}]、relatedList[内容]、selfMediaFre{selfMediaFreChannelId,subscribeStatus}；
     * rootJson 为整个 data 原文。答复不成功或解析不了时为 null。
     */
    public static Content getImageTextContentById(String json) {
        try {
            // Any JSONException, including a failed envelope, ends in null instead of a partial
            // Content.
            return parseImageTextContent(filterData(json));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Content parseImageTextContent(JSONObject data) throws JSONException {
        // The detail reuses the list-item fields of data and then adds the detail-only ones.
        Content content = parseContent(data);
        content.setText(data.optString("text"));
        content.setShareTitle(data.optString("shareTitle"));
        content.setShareSubTitle(data.optString("shareSubTitle"));
        content.setShareImg(data.optString("shareImg"));
        // Only the exact value 1 counts as true, so a missing key or 0 gives false.
        content.setAllowComment(data.optInt("isAllowComment") == 1);
        content.setCollect(data.optInt("isCollect") == 1);
        if (data.has("ad") && !data.isNull("ad")) {
            content.setAd(gson.fromJson(data.getJSONObject("ad").toString(), Ad.class));
        }
        if (data.has("commentList")) {
            List<Comment> comments = new ArrayList<>();
            JSONArray array = data.getJSONArray("commentList");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Comment comment = new Comment();
                // getString throws when a comment has no id, which aborts the whole detail and
                // makes getImageTextContentById return null.
                comment.setId(item.getString("id"));
                comment.setContent(item.optString("content"));
                comment.setTopCount(item.optInt("topCount"));
                comments.add(comment);
            }
            content.setCommentList(comments);
        }
        if (data.has("relatedList")) {
            List<Content> related = new ArrayList<>();
            JSONArray array = data.getJSONArray("relatedList");
            for (int i = 0; i < array.length(); i++) related.add(parseContent(array.getJSONObject(i)));
            content.setRelatedList(related);
        }
        if (data.has("selfMediaFre") && !data.isNull("selfMediaFre")) {
            content.setSelfMediaFre(gson.fromJson(data.getJSONObject("selfMediaFre").toString(), Content.SelfMediaFre.class));
        }
        // The full data text is kept, so callers can read fields this parser skips.
        content.setRootJson(data.toString());
        return content;
    }

    /** 模板样式 data.templateStyle.style，没有时样式为空 */
    public static TemplateStyle getTemplateTheme(String json) {
        TemplateStyle templateStyle = new TemplateStyle();
        try {
            JSONObject data = filterData(json);
            // The TemplateStyle object is always returned, and its style stays unset when the key
            // is missing or parsing fails.
            if (data.has("templateStyle")) templateStyle.setStyle(data.getJSONObject("templateStyle").optString("style"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return templateStyle;
    }

    /** 投票是否计入 data.checkIn（1 为计入） */
    public static int addBallotData(String json) throws JSONException {
        // A missing or non-numeric checkIn throws to the caller instead of defaulting to 0.
        return filterData(json).getInt("checkIn");
    }

    /**
     * 专题详情 data：{id,title,summary,imgUrl,publishTime,pageSize,shareTitle,shareSubTitle,shareImg,shareUrl,
     * columns[{id,name,contents[内容]}]}
     */
    public static Special getNewsSpecialContentById(String json) throws JSONException {
        // Unlike the detail parser, this one throws to the caller when the envelope or data is
        // invalid.
        JSONObject data = filterData(json);
        Special special = new Special();
        special.setId(data.optInt("id"));
        special.setTitle(data.optString("title"));
        special.setSummary(data.optString("summary"));
        special.setImgUrl(data.optString("imgUrl"));
        special.setPublishTime(data.optString("publishTime"));
        special.setPageSize(data.optInt("pageSize"));
        special.setShareTitle(data.optString("shareTitle"));
        special.setShareSubTitle(data.optString("shareSubTitle"));
        special.setShareImg(data.optString("shareImg"));
        special.setShareUrl(data.optString("shareUrl"));
        // columns is always set, even as an empty list, and each column gets a contents list even
        // when it has none.
        List<Column> columns = new ArrayList<>();
        if (data.has("columns")) {
            JSONArray array = data.getJSONArray("columns");
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                Column column = new Column();
                column.setId(entry.optInt("id"));
                column.setName(entry.optString("name"));
                List<Content> contents = new ArrayList<>();
                if (entry.has("contents")) {
                    JSONArray items = entry.getJSONArray("contents");
                    for (int j = 0; j < items.length(); j++) contents.add(parseContent(items.getJSONObject(j)));
                }
                column.setContents(contents);
                columns.add(column);
            }
        }
        special.setColumns(columns);
        return special;
    }

    /** 停车 WebService 返回的停车场 JSON 数组；空串或解析失败为空列表 */
    public static List<ParkingInfo> getParkingInfo(String json) {
        List<ParkingInfo> list = new ArrayList<>();
        // The input is a bare JSON array with no envelope, so filterData is not used. A null or
        // empty string returns at once, and a Gson result of null is skipped.
        if (TextUtils.isEmpty(json)) return list;
        try {
            List<ParkingInfo> parks = gson.fromJson(json, new TypeToken<List<ParkingInfo>>() {}.getType());
            if (parks != null) list.addAll(parks);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
