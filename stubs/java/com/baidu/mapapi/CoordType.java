// Stand-in for Baidu's map SDK CoordType: the coordinate system of the map's LatLngs.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
