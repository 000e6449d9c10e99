package com.tj.tjbase.utils.imageloaderutils;

import android.graphics.drawable.ColorDrawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片加载接口：实现类直接使用常量 imageLoader 与 options 显示网络图片（Universal Image Loader，App 启动时初始化）。
 */
public interface ImageLoaderInterface {

    ImageLoader imageLoader = ImageLoader.getInstance();

    /** 加载中/失败时浅灰色占位，缓存在内存与磁盘 */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(new ColorDrawable(0xFFEEEEEE))
            .showImageOnFail(new ColorDrawable(0xFFEEEEEE))
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
}
