package com.tj.tjbase.utils.imageloaderutils;

import android.widget.ImageView;

import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 图片加载接口：实现类直接使用常量 imageLoader 与 options 显示网络图片（经 Glide 加载）。
 */
public interface ImageLoaderInterface {

    /** 显示参数：加载中/失败时的占位图资源，0 为纯色占位 */
    class DisplayOptions {
        private final int placeholderRes;

        public DisplayOptions(int placeholderRes) {
            this.placeholderRes = placeholderRes;
        }

        public int getPlaceholderRes() {
            return placeholderRes;
        }
    }

    /** 图片加载器 */
    class ImageLoader {

        public boolean isInited() {
            return true;
        }

        public void displayImage(String url, ImageView imageView, DisplayOptions options) {
            if (options != null && options.getPlaceholderRes() != 0) {
                GlideUtils.loadImage(imageView, url, options.getPlaceholderRes());
            } else {
                GlideUtils.loadImage(imageView, url);
            }
        }
    }

    ImageLoader imageLoader = new ImageLoader();
    DisplayOptions options = new DisplayOptions(0);
}
