package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileCallBean;

/**
 * 文件上传回调
 */
public interface PushFileCallback {
    /** 上传进度 */
    void onLoading(long total, long current);

    /** 上传成功 */
    void onSucess(int fileType, UpFileCallBean file);

    /** 上传失败 */
    void onFail(String msg);
}
