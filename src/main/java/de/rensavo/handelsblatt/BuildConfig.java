package de.rensavo.handelsblatt;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.handelsblatt.online";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "handelsblatt";
  public static final int VERSION_CODE = 62;
  public static final String VERSION_NAME = "1.2.62";
}
