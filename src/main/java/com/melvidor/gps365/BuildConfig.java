package com.melvidor.gps365;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melvidor.series.app.peerService.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "peerService";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.0.6";
}
