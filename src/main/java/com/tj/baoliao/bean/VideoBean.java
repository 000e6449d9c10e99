/*
 * Video size and cover-image URL of a post, filled by Gson from the streamInfo field.
 */
package com.tj.baoliao.bean;

import java.io.Serializable;

/**
 * 爆料视频信息
 */
public class VideoBean implements Serializable {
    private int videoWidth;
    private int videoHeight;
    private String samplePicUrl;

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getSamplePicUrl() {
        return samplePicUrl;
    }
}
