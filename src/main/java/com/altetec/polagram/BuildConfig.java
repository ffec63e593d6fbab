package com.altetec.polagram;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.altetec.polagram";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dalsadexProd";
  public static final int VERSION_CODE = 80305;
  public static final String VERSION_NAME = "8.3.5";
  public static final boolean IMGLY_ENABLED = true;
  public static final String ADJUST_DEFAULT_TRACKER = "";
  public static final String APP_MARKET = "GOOGLE";

  private static class IMGLY_PROCESSOR_INIT extends IMGLYEvents {
    IMGLY_PROCESSOR_INIT() {
      super(null);
    }
  }
  public static final String FLAVOR_product = "dalsadex";
  public static final String FLAVOR_variant = "prod";
}
