/*
 * Holds app-wide constants: a debug-page switch fixed at false and fourteen address-lookup keys
 * read from string resources.
 */
package com.melvidor.gps365;

import static com.blankj.utilcode.util.StringUtils.getString;

public class Constants {
    public static final boolean isGoDebugPage = false; //隐藏测试界面

    /**
     * Each key is read through the static import of StringUtils.getString once, when this class is
     * first initialised, so the resource lookup runs at that moment. The values then stay fixed
     * for the life of the process and are not refreshed on a locale change.
     */
    public static final String GET_ADDRESS_GOOGLE_KEY1 = getString(R.string.google_map_geo_key1);
    public static final String GET_ADDRESS_GOOGLE_KEY2 = getString(R.string.google_map_geo_key2);
    public static final String GET_ADDRESS_GOOGLE_KEY3 = getString(R.string.google_map_geo_key3);
    public static final String GET_ADDRESS_GOOGLE_KEY4 = getString(R.string.google_map_geo_key4);
    public static final String GET_ADDRESS_GOOGLE_KEY5 = getString(R.string.google_map_geo_key5);
    public static final String GET_ADDRESS_GOOGLE_KEY6 = getString(R.string.google_map_geo_key6);
    public static final String GET_ADDRESS_GOOGLE_KEY7 = getString(R.string.google_map_geo_key7);
    public static final String GET_ADDRESS_GOOGLE_KEY8 = getString(R.string.google_map_geo_key8);
    public static final String GET_ADDRESS_GOOGLE_KEY9 = getString(R.string.google_map_geo_key9);
    public static final String GET_ADDRESS_GOOGLE_KEY10 = getString(R.string.google_map_geo_key10);
    public static final String GET_ADDRESS_GOOGLE_KEY11 = getString(R.string.google_map_geo_key11);
    public static final String GET_ADDRESS_GOOGLE_KEY12 = getString(R.string.google_map_geo_key12);
    public static final String GET_ADDRESS_GOOGLE_KEY13 = getString(R.string.google_map_geo_key13);
    public static final String GET_ADDRESS_GOOGLE_KEY14 = getString(R.string.google_map_geo_key14);
}
