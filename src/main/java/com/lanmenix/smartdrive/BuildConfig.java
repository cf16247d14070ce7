package com.lanmenix.smartdrive;

/**
 * BuildConfig.java
 * 生成的配置文件，应用的全局配置。
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.lanmenix.smartdrive";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "realmeLightExportApi34";

  public static final String FLAVOR_apilevel = "api34";

  public static final String FLAVOR_b = "realme";

  public static final String FLAVOR_product = "light";

  public static final String FLAVOR_region = "export";

  public static final int VERSION_CODE = 16010007;

  public static final String VERSION_NAME = "16.1.7";
}
