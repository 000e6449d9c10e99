/*
 * One picture of a post, holding its URL; NineGridLayout loads each URL into a cell.
 */
package com.tj.baoliao.bean;

import java.io.Serializable;

/**
 * 爆料图片
 */
public class PicBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
