// Stand-in for Baidu's map SDK MapStatusUpdate: a change of the map's centre and zoom.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
