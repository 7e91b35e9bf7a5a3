package com.zenletia.arduinocar;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenletia.bluetoothcar";
  public static final String BUILD_TYPE = "release";
  public static final String UNITY_GAME_ID = "YOUR_UNITY_GAME_ID";
  public static final String PRO_VERSION_SKU = "com.zenletia.bluetoothcar.buy_pro";
  public static final String AD_ID = "YOUR_AD_UNIT_ID";
  public static final String UNITY_BANNER_ID = "Banner_Android";
  public static final String UNITY_INTERSITIAL_ID = "Interstitial_Android";
  public static final String UNITY_REWARDED_ID = "Rewarded_Android";
  public static final String EXAMPLES_SERVER_URL = "http://localhost:8000/";
  public static final int VERSION_CODE = 35;
  public static final String VERSION_NAME = "2.1.1";
}
