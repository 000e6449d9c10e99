/*
 * Describes one static JSON request: a JsonAddress plus the id and page that fill its
 * placeholders.
 */
package com.tj.tjbase.http.jsonapi;

import com.tj.tjbase.bean.Page;

/**
 * 静态 JSON 请求：地址类型，及地址里的 id 与页码
 */
public class JsonApiBean {
    private final JsonAddress address;
    private int id;
    private Page page;

    public JsonApiBean(JsonAddress address) {
        this.address = address;
    }

    public JsonAddress getAddress() {
        return address;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /** 相对 jsonHost 的路径 */
    public String getPath() {
        // An unset id becomes 0, and a null page uses Page.FIRST_PAGE_NO; for example
        // listSelfContent with id 5 and page 2 gives selfmedia/content_5_2.json.
        return address.getPath()
                .replace("{id}", String.valueOf(id))
                .replace("{page}", String.valueOf(page == null ? Page.FIRST_PAGE_NO : page.getPageNo()));
    }
}
