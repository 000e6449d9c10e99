/*
 * One linked social account: its platform type, openid and nickname. User keeps a list of these
 * and treats an entry as usable only when both type and openid are set.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 绑定的第三方平台账号。
 */
public class ThirdPlatform implements Serializable {

    /** 平台类型，value 为服务端 platformFlag：1 微信 2 QQ 3 微博 */
    public enum PlatformType {
        WeiXin(1),
        QQ(2),
        Weibo(3);

        private final int value;

        PlatformType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Overloads the built-in valueOf(String) and takes the server's int flag instead. An
         * unknown flag such as 4 returns null rather than a default, so callers must null-check
         * the result.
         */
        public static PlatformType valueOf(int value) {
            for (PlatformType type : values()) {
                if (type.value == value) return type;
            }
            return null;
        }
    }

    private PlatformType platformType;
    private String openid;
    private String nickname;

    public PlatformType getPlatformType() {
        return platformType;
    }

    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
