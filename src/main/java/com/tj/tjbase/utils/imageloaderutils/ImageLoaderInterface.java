/*
 * Every implementer shares the same ImageLoader singleton and one DisplayImageOptions, and
 * displays images with these two values instead of building its own.
 */
package com.tj.tjbase.utils.imageloaderutils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tj.tjbase.R;

/**
 * 图片加载接口：实现类直接使用常量 imageLoader 与 options 显示网络图片（Universal Image Loader，App 启动时初始化）。
 */
public interface ImageLoaderInterface {

    /**
     * Interface fields are implicitly public static final, so getInstance runs once, when the
     * interface is initialized, and every implementer sees the same object.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    /** 加载中/失败时浅灰色占位（按资源取，每个视图各得一个 Drawable），缓存在内存与磁盘 */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.color.tjbase_image_placeholder)
            .showImageOnFail(R.color.tjbase_image_placeholder)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
}
