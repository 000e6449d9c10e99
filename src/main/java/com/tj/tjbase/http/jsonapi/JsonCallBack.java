package com.tj.tjbase.http.jsonapi;

/**
 * 静态 JSON 是否可用：不可用时调用方改走接口请求
 */
public interface JsonCallBack {
    void jsonAvailable(boolean isAvailable);
}
