package com.fendalix.mobile.searchlicence;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.fendalix.mobile.searchlicence";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 18;
  public static final String VERSION_NAME = "1.0";
  // Fields from build type: release
  public static final String mainurl = "https://api.licence.example/ut/api/";
  public static final String towingurl = "https://203.0.113.10:4321/twapi/api/";
}
