/*
 * Holds the process-wide current user in one static instance. getInstance() loads it lazily
 * through SharedUser, whose read path calls keep() to install it; later loads or saves copy their
 * fields into that same object rather than replacing it. Logout clears the fields in place, wipes
 * the stored JSON and posts a logged-out UserMessageEvent. addBindThirdPlatform keeps one entry
 * per platform in the bound-account list.
 */
package com.tj.tjbase.bean;

import android.content.Context;
import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.TJBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前登录用户（单例）。登录资料由 SharedUser 存在 SharedPreferences 里，
 * 首次 getInstance() 时从中读出；退出登录时内存与存储一起清空。
 */
public class User {

    /** 性别，valueStr 为服务端取值：1 男 2 女 0 未知 */
    public enum Sex {
        Male("1"),
        Female("2"),
        Unknow("0");

        private final String value;

        Sex(String value) {
            this.value = value;
        }

        public String valueStr() {
            return value;
        }

        public static Sex parse(String value) {
            // Compares against the server string. A null or unknown value such as "3" yields
            // Unknow and never null.
            for (Sex sex : values()) {
                if (sex.value.equals(value)) return sex;
            }
            return Unknow;
        }
    }

    /**
     * Set only through keep(). Once set it is never replaced, so references obtained earlier stay
     * current.
     */
    private static User instance;

    private boolean isLogined;// 是否已登录
    private boolean thirdPartyUser;// 是否第三方登录
    private int userId;
    private String username;
    private String password;
    private String phone;
    private String gender;
    private String photoUrl;
    private String pictureId;
    private String email;
    private String province;
    private String city;
    private String county;
    private String invitationCode;
    private List<ThirdPlatform> bindThirdPlatforms;

    public User() {
    }

    public static synchronized User getInstance() {
        // When no user is in memory, readUserInfo() parses the stored JSON and calls keep(), which
        // assigns instance as a side effect, so the call's return value is not needed. TJBase must
        // already supply a Context.
        if (instance == null) {
            new SharedUser(TJBase.getInstance().getContext()).readUserInfo();
        }
        return instance;
    }

    /**
     * SharedUser 读写后，内存中的当前用户随之更新：已有当前用户时把资料复制进去，
     * 使各处持有的 User.getInstance() 始终是同一个对象
     */
    static synchronized User keep(User user) {
        // The first call adopts the given object itself, for example the Gson-parsed user from
        // readUserInfo. Later calls either leave the same object untouched or copy a different one
        // into it.
        if (instance == null) {
            instance = user;
        } else if (instance != user) {
            instance.copyFrom(user);
        }
        return instance;
    }

    /**
     * This is a shallow copy: bindThirdPlatforms is shared by reference, so later edits to that
     * list through either object affect both.
     */
    private void copyFrom(User user) {
        isLogined = user.isLogined;
        thirdPartyUser = user.thirdPartyUser;
        userId = user.userId;
        username = user.username;
        password = user.password;
        phone = user.phone;
        gender = user.gender;
        photoUrl = user.photoUrl;
        pictureId = user.pictureId;
        email = user.email;
        province = user.province;
        city = user.city;
        county = user.county;
        invitationCode = user.invitationCode;
        bindThirdPlatforms = user.bindThirdPlatforms;
    }

    public static boolean isAlreadyLogined() {
        // On first use this triggers the lazy load, so it reads storage when nothing is in memory
        // yet.
        return getInstance().isLogined();
    }

    /**
     * 退出登录：清空内存与本地存储的用户资料，并通知登录状态变化
     */
    public static void logout(Context context) {
        // The in-memory user is cleared before storage is wiped and the event is posted, so
        // receivers that read getInstance() already see a logged-out user.
        getInstance().clearUserInfo();
        new SharedUser(context).clearUserInfo();
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
    }

    /** 清空内存中的用户资料（本地存储由 SharedUser.clearUserInfo 清空） */
    public void clearUserInfo() {
        // Resets every field to the defaults a new User() has while keeping the object identity
        // that other holders reference.
        isLogined = false;
        thirdPartyUser = false;
        userId = 0;
        username = null;
        password = null;
        phone = null;
        gender = null;
        photoUrl = null;
        pictureId = null;
        email = null;
        province = null;
        city = null;
        county = null;
        invitationCode = null;
        bindThirdPlatforms = null;
    }

    public boolean isLogined() {
        return isLogined;
    }

    public void setIsLogined(boolean isLogined) {
        this.isLogined = isLogined;
    }

    public boolean isThirdPartyUser() {
        return thirdPartyUser;
    }

    public void setThirdPartyUser(boolean thirdPartyUser) {
        this.thirdPartyUser = thirdPartyUser;
    }

    /** 已绑定手机号 */
    public boolean isBindPhone() {
        // Both null and an empty string count as not bound.
        return !TextUtils.isEmpty(phone);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public List<ThirdPlatform> getBindThirdPlatforms() {
        return bindThirdPlatforms;
    }

    public void setBindThirdPlatforms(List<ThirdPlatform> bindThirdPlatforms) {
        this.bindThirdPlatforms = bindThirdPlatforms;
    }

    /** 第一个有 openid 的绑定平台，没有则为 null */
    public ThirdPlatform getFirstValidThirdPlatform() {
        // Skips null entries, entries with a null type and entries without an openid. List order
        // decides which remaining entry is returned.
        if (bindThirdPlatforms == null) return null;
        for (ThirdPlatform platform : bindThirdPlatforms) {
            if (platform != null && platform.getPlatformType() != null && !TextUtils.isEmpty(platform.getOpenid())) {
                return platform;
            }
        }
        return null;
    }

    /** 添加绑定，同一平台只保留最新一条 */
    public void addBindThirdPlatform(ThirdPlatform thirdPlatform) {
        // Creates the list on first use, then removes any older entry of the same type so the new
        // one replaces it at the end. thirdPlatform must not be null, because its type is read
        // first.
        if (bindThirdPlatforms == null) bindThirdPlatforms = new ArrayList<>();
        removeBindThirdPlatform(thirdPlatform.getPlatformType());
        bindThirdPlatforms.add(thirdPlatform);
    }

    public void removeBindThirdPlatform(ThirdPlatform.PlatformType platformType) {
        if (bindThirdPlatforms == null) return;
        // Walks backwards so that removing index i does not shift entries still to be checked. It
        // also drops null entries, and a null platformType removes entries whose type is null.
        for (int i = bindThirdPlatforms.size() - 1; i >= 0; i--) {
            ThirdPlatform platform = bindThirdPlatforms.get(i);
            if (platform == null || platform.getPlatformType() == platformType) {
                bindThirdPlatforms.remove(i);
            }
        }
    }
}
