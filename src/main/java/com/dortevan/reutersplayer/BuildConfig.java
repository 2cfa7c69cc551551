package com.dortevan.reutersplayer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dortevan.reutersplayer";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.1.0";
  public static final String API_URL = "https://api.example/";
  public static final String API_URL_SOPE = "https://search.example/";
}
