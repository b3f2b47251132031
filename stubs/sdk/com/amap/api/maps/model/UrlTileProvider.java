/* Stand-in for the AMap SDK UrlTileProvider: keeps the tile size; subclasses build each tile's URL. */
package com.amap.api.maps.model;

import java.net.URL;

public abstract class UrlTileProvider {
    private final int tileWidth;
    private final int tileHeight;

    public UrlTileProvider(int tileWidth, int tileHeight) {
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    public abstract URL getTileUrl(int x, int y, int zoom);

    public int getTileWidth() {
        return tileWidth;
    }

    public int getTileHeight() {
        return tileHeight;
    }
}
