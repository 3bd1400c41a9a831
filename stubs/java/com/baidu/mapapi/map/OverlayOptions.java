// Stand-in for the Baidu map SDK's OverlayOptions: what BaiduMap.addOverlay takes (here only MarkerOptions).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
