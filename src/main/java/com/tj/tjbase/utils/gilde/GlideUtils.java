package com.tj.tjbase.utils.gilde;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.Locale;

/**
 * Glide 图片加载工具。未给占位图时用浅灰色占位。
 */
public class GlideUtils {

    /**
     * Returns a new drawable on each call, so the placeholder and error states never share one
     * drawable instance.
     */
    private static Drawable placeholder() {
        return new ColorDrawable(Color.parseColor("#EEEEEE"));
    }

    public static void loadImage(ImageView imageView, String url) {
        // Glide.with on the view's context ties the request to that context's lifecycle.
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder()).error(placeholder()))
                .into(imageView);
    }

    /**
     * placeholderRes is a drawable resource id used for both the loading and error states.
     */
    public static void loadImage(ImageView imageView, String url, int placeholderRes) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /** 活动封面图：裁剪铺满 */
    public static void loaderActImage(ImageView imageView, String url) {
        // centerCrop fills the view and crops the overflow instead of letterboxing.
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().centerCrop().placeholder(placeholder()).error(placeholder()))
                .into(imageView);
    }

    /**
     * 圆角图（裁剪铺满），radius 单位 dp，0 为直角
     */
    public static void loaderRoundImage(String url, ImageView imageView, int radius) {
        // Converts dp to px with rounding; for example, radius 4 at density 3 gives 12px.
        int px = (int) (radius * imageView.getContext().getResources().getDisplayMetrics().density + 0.5f);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image. A
        // radius that rounds to 0px falls back to plain center crop.
        RequestOptions options = px > 0
                ? new RequestOptions().transform(new CenterCrop(), new RoundedCorners(px))
                : new RequestOptions().centerCrop();
        Glide.with(imageView.getContext()).load(url)
                .apply(options.placeholder(placeholder()).error(placeholder()))
                .into(imageView);
    }

    /** 4dp 圆角图 */
    public static void loaderHanldeRoundImage(String url, ImageView imageView) {
        // Fixed 4dp radius through loaderRoundImage.
        loaderRoundImage(url, imageView, 4);
    }

    public static void loadCircleImage(ImageView imageView, String url) {
        // circleCrop crops the image to a centered circle.
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().circleCrop().placeholder(placeholder()).error(placeholder()))
                .into(imageView);
    }

    public static void loadCircleImage(ImageView imageView, String url, int placeholderRes) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().circleCrop().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /** 用户头像（圆形） */
    public static void loadUserPhotoCircleImage(ImageView imageView, String url) {
        // Same as loadCircleImage with the gray placeholder.
        loadCircleImage(imageView, url);
    }

    /**
     * 图片磁盘缓存大小，如 "1.25MB"；获取不到时为 "获取失败"
     */
    public static String getCacheSize(Context context) {
        try {
            // Only the photo cache directory is measured.
            File dir = Glide.getPhotoCacheDir(context);
            long size = dir == null ? 0 : folderSize(dir);
            return formatSize(size);
        } catch (Exception e) {
            e.printStackTrace();
            return "获取失败";
        }
    }

    /**
     * 清除图片磁盘缓存（在后台线程执行）
     */
    public static void cleanCatchDisk(final Context context) {
        // The application context keeps the worker thread from holding an activity.
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // clearDiskCache may not run on the main thread, hence the new thread; nothing
                // reports when it finishes.
                Glide.get(app).clearDiskCache();
            }
        }).start();
    }

    private static long folderSize(File file) {
        // Recursively sums file lengths; a directory that cannot be listed contributes 0.
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += folderSize(child);
        }
        return size;
    }

    private static String formatSize(long size) {
        // Units step by 1024; for example, 1310720 bytes is 1.25MB. Locale.CHINA keeps a dot as
        // the decimal separator.
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.CHINA, "%.2fKB", size / 1024f);
        return String.format(Locale.CHINA, "%.2fMB", size / 1024f / 1024f);
    }
}
