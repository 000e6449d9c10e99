// Stand-in for Baidu's map SDK Overlay: something drawn on the map, with its z-index.
package com.baidu.mapapi.map;

public class Overlay {

    protected final BaiduMap map;
    protected int zIndex;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        map.refresh();
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
