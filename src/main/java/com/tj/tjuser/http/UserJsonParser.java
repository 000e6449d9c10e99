/*
 * Turns user-module server responses into beans. Member responses go through filterData from
 * BaseJsonParser to reach the data object, and parseMember then copies its fields into a User
 * together with the bound third-party platforms. Collect lists are read with Gson, and bind
 * results reduce to 1 or 0 through getResult.
 */
package com.tj.tjuser.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import org.json.JSONArray;
import org.json.JSONObject;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjuser.bean.FindMassageByMemberIdAndMsgId;
import com.tj.tjuser.bean.UserCollectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户模块应答解析。会员资料（登录、注册、第三方登录）在 data 中：
 * memberId, nickName, mobilephone, sex, photoUrl, pictureId, email, province, city, county,
 * invitationCode, thirdPlatforms [{platformFlag, openid, nickname}]
 */
public class UserJsonParser extends BaseJsonParser {

    /**
     * 手机号登录 / 注册应答中的会员；应答失败时抛出带服务端提示的异常
     */
    public static User memberLogin(String result) throws org.json.JSONException {
        // Any JSONException from parsing, including a missing or non-numeric memberId, is passed
        // on to the caller.
        return parseMember(filterData(result));
    }

    /**
     * 第三方登录应答中的会员；解析不了时为一个空的用户
     */
    public static User thirdPlatformLogin(String result) {
        try {
            // Any exception is caught and printed, so this method always returns a User object and
            // never throws; on failure that User has no fields set.
            return parseMember(filterData(result));
        } catch (Exception e) {
            e.printStackTrace();
            return new User();
        }
    }

    private static User parseMember(JSONObject data) throws org.json.JSONException {
        User user = new User();
        // memberId is the only required top-level field: getInt throws when it is missing or not a
        // number, while the other fields fall back to empty strings through optString.
        user.setUserId(data.getInt("memberId"));
        user.setUsername(data.optString("nickName"));
        user.setPhone(data.optString("mobilephone"));
        // A missing sex becomes the Unknow value string instead of an empty string.
        user.setGender(data.optString("sex", User.Sex.Unknow.valueStr()));
        user.setPhotoUrl(data.optString("photoUrl"));
        user.setPictureId(data.optString("pictureId"));
        user.setEmail(data.optString("email"));
        user.setProvince(data.optString("province"));
        user.setCity(data.optString("city"));
        user.setCounty(data.optString("county"));
        user.setInvitationCode(data.optString("invitationCode"));
        List<ThirdPlatform> platforms = new ArrayList<>();
        // Without thirdPlatforms the member gets an empty list rather than null, because
        // setBindThirdPlatforms is always called with the new list.
        if (data.has("thirdPlatforms")) {
            JSONArray array = data.getJSONArray("thirdPlatforms");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                ThirdPlatform platform = new ThirdPlatform();
                // platformFlag is required in every element; getInt throws when it is missing,
                // which aborts the whole member parse.
                platform.setPlatformType(ThirdPlatform.PlatformType.valueOf(o.getInt("platformFlag")));
                platform.setOpenid(o.optString("openid"));
                platform.setNickname(o.optString("nickname"));
                platforms.add(platform);
            }
        }
        user.setBindThirdPlatforms(platforms);
        return user;
    }

    /**
     * 收藏列表 data.list，出错时为空列表
     */
    public static List<UserCollectBean> listMemberCollect(String result) {
        try {
            JSONArray list = filterData(result).getJSONArray("list");
            // The TypeToken keeps the element type, so Gson builds UserCollectBean items rather
            // than maps.
            List<UserCollectBean> beans = new Gson().fromJson(list.toString(), new TypeToken<List<UserCollectBean>>() {
            }.getType());
            // Gson can return null, for example for a JSON null. That case and any exception both
            // end in an empty list.
            if (beans != null) return beans;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 绑定 / 解绑（及第三方账号绑定手机）的结果：1 成功，0 失败
     */
    public static int boundOrRemoveBoundOpenid(String result) {
        // Only the success flag from getResult is used; the server message is dropped.
        return getResult(result).isSuccess() ? 1 : 0;
    }

    public static FindMassageByMemberIdAndMsgId parseFindMassageByMemberIdAndMsgId(String result) {
        try {
            // The whole response is parsed, not only its data object, and any failure returns
            // null.
            return new Gson().fromJson(result, FindMassageByMemberIdAndMsgId.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
