/* Stand-in for the AMap SDK TileOverlayOptions: keeps the tile provider and cache settings; no tile is fetched. */
package com.amap.api.maps.model;

public final class TileOverlayOptions {
    private UrlTileProvider tileProvider;
    private boolean diskCacheEnabled;
    private boolean memoryCacheEnabled;
    private String diskCacheDir;
    private int diskCacheSize;

    public TileOverlayOptions tileProvider(UrlTileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileOverlayOptions diskCacheEnabled(boolean diskCacheEnabled) {
        this.diskCacheEnabled = diskCacheEnabled;
        return this;
    }

    public TileOverlayOptions memoryCacheEnabled(boolean memoryCacheEnabled) {
        this.memoryCacheEnabled = memoryCacheEnabled;
        return this;
    }

    public TileOverlayOptions diskCacheDir(String diskCacheDir) {
        this.diskCacheDir = diskCacheDir;
        return this;
    }

    public TileOverlayOptions diskCacheSize(int diskCacheSize) {
        this.diskCacheSize = diskCacheSize;
        return this;
    }

    public UrlTileProvider getTileProvider() {
        return tileProvider;
    }
}
