package com.fentevex.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fentevex.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "client";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "1.12";
  public static final String BASE_URL_MAALIK = "http://backend.example/webapi/";
  public static final String CampusId = "9941";
  public static final String CampusIdKanpur = "10142";
}
