package app.config;

public final class AppConfig {
  public static final boolean DEBUG_MODE = false;
  public static final String PACKAGE_NAME = "com.obneto.iafc.intercon";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "1.0.0";
}
