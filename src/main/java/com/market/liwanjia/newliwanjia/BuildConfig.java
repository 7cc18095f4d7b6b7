package com.market.liwanjia.newliwanjia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.market.liwanjia.newliwanjia";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 220;
  public static final String VERSION_NAME = "2.2.0";
  public static final String OAK = "YOUR_OAK_KEY";
}
