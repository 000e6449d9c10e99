package com.tj.tjbase.http.jsonapi;

/**
 * 静态 JSON 数据地址（相对 TJBase 根地址 jsonHost）。{id}、{page} 由 JsonApiBean 的值替换。
 */
public enum JsonAddress {
    listSelfMediaCategory("selfmedia/category.json"),
    listSelfContentCategory("selfmedia/contentCategory_{id}.json"),
    listSelfContent("selfmedia/content_{id}_{page}.json");

    private final String path;

    JsonAddress(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
