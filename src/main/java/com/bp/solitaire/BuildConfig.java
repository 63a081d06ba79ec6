package com.bp.solitaire;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bp.solitaire";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bp_solitaire_party";
  public static final int VERSION_CODE = 212;
  public static final String VERSION_NAME = "1.212";
}
