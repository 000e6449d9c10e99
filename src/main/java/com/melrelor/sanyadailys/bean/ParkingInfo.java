/*
 * Read-only record of one parking lot. Gson sets the private fields directly by reflection, so no
 * setters are needed, and each field name must match its JSON key.
 */
package com.melrelor.sanyadailys.bean;

/**
 * 停车场（停车 WebService GetParksData 返回的 JSON 数组元素，Gson 按字段名解析）。
 * log 为经度；type "0" 其他、"1" 路面车位、"2" 地下车库；available 小于 0 表示未知。
 */
public class ParkingInfo {
    private String no;
    private double lat;
    private double log;
    private String location;
    private String fullstate;
    private String complaint;
    private double price;
    private int available;
    /**
     * type is kept as a string, so compare it with "1" or "2", not with numbers.
     */
    private String type;

    public String getNo() {
        return no;
    }

    public double getLat() {
        return lat;
    }

    public double getLog() {
        return log;
    }

    public String getLocation() {
        return location;
    }

    public String getFullstate() {
        return fullstate;
    }

    public String getComplaint() {
        return complaint;
    }

    public double getPrice() {
        return price;
    }

    public int getAvailable() {
        return available;
    }

    public String getType() {
        return type;
    }
}
