/* Stand-in for the Baidu map SDK: a point of interest tapped on the map; it keeps nothing, since no map is drawn here. */
package com.baidu.mapapi.map;

public class MapPoi {
}
