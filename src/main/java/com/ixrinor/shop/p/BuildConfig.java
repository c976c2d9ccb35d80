package com.ixrinor.shop.p;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixrinor.shop.p";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "internal";
  public static final int VERSION_CODE = 51;
  public static final String VERSION_NAME = "5.1.1";
  public static final String APP_BASE_URL = "http://api.shop-backend.example:8181/";
}
