package com.mimenex.app.iat;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mimenex.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "1.0.1";
  public static final String baseApiUrl = "https://www.app-service.example/api/";
  public static final boolean testMode = false;
}
