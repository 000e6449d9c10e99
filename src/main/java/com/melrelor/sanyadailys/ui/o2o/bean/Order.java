/*
 * Serializable so an order can travel between screens as an intent extra.
 */
package com.melrelor.sanyadailys.ui.o2o.bean;

import java.io.Serializable;

/**
 * 团购订单：团购 id、名称、团购价
 */
public class Order implements Serializable {
    private int group_id;
    private String group_name;
    /**
     * The price is kept as text, exactly as received, not as a number.
     */
    private String group_price;

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_price() {
        return group_price;
    }
}
