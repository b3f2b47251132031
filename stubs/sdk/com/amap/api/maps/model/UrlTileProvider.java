/* Stand-in for the AMap SDK UrlTileProvider: subclasses build each tile's URL; the tile size is not kept, as no tile is fetched. */
package com.amap.api.maps.model;

import java.net.URL;

public abstract class UrlTileProvider {
    public UrlTileProvider(int tileWidth, int tileHeight) {
    }

    public abstract URL getTileUrl(int x, int y, int zoom);
}
