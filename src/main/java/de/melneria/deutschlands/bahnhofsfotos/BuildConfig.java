package de.melneria.deutschlands.bahnhofsfotos;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "de.melneria.deutschlands.bahnhofsfotos.nightly";
    public static final String BUILD_TYPE = "nightly";
    public static final int VERSION_CODE = 1401;
    public static final String VERSION_NAME = "de.melneria.deutschlands.bahnhofsfotos.nightly_1401";
}
