package com.project.snowballs.snowballs;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.project.snowballs.snowballs";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "normal";
  public static final int VERSION_CODE = 400;
  public static final String VERSION_NAME = "4.0.0";
}
