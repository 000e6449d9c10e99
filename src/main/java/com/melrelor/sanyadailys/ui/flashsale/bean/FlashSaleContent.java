/*
 * Gson bean used both for a flash-sale goods item and for a spec tree, since listSpecValue nests
 * the same type. groupId is the only field with a setter, so it is the only one callers change
 * after parsing.
 */
package com.melrelor.sanyadailys.ui.flashsale.bean;

import java.util.List;

/**
 * 闪购商品（id、名称、图片、价格、销量）或商品规格：规格名（如颜色）及其可选值列表，值可带默认选中标记；groupId 为所属规格组。
 */
public class FlashSaleContent {
    private int id;
    private String name;
    private String imgUrl;
    /**
     * Kept as text; the list holder prefixes it with ¥.
     */
    private String price;
    private int sales;
    private String idKeySpecValue;
    private String nameSpecValue;
    private boolean defaultFlag;
    private int groupId;
    private List<FlashSaleContent> listSpecValue;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public String getIdKeySpecValue() {
        return idKeySpecValue;
    }

    public String getNameSpecValue() {
        return nameSpecValue;
    }

    /**
     * Named ifDefaultFlag rather than isDefaultFlag; it returns false when the JSON omits the
     * flag.
     */
    public boolean ifDefaultFlag() {
        return defaultFlag;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public List<FlashSaleContent> getListSpecValue() {
        return listSpecValue;
    }

    /**
     * Takes a raw List so any list can be checked; it is true for both null and empty.
     */
    public static boolean isEmptyFlashSale(List list) {
        return list == null || list.isEmpty();
    }
}
