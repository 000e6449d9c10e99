/*
 * Turns the outer-link response into an OutLinkBean. Empty input returns a blank bean. Otherwise
 * filterData from BaseJsonParser yields the object whose five fields are copied into the bean.
 */
package com.tj.tjweb;

import android.text.TextUtils;

import org.json.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;

public class WebJsonParser extends BaseJsonParser {

    public static OutLinkBean getOuterLinkById(String json) {
        OutLinkBean bean = new OutLinkBean();
        if (TextUtils.isEmpty(json)) {
            return bean;
        }
        // All keys are read before any setter runs, and getInt or getString throws on a missing
        // key. So one absent field returns a bean with only default values.
        try {
            JSONObject jsonObject = filterData(json);
            int id = jsonObject.getInt("id");
            String title = jsonObject.getString("title");
            String linkUrl = jsonObject.getString("linkUrl");
            int contentType = jsonObject.getInt("contentType");
            String shareUrl = jsonObject.getString("shareUlr");
            bean.setId(id);
            bean.setContentType(contentType);
            bean.setTitle(title);
            bean.setShareUrl(shareUrl);
            bean.setLinkUrl(linkUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
