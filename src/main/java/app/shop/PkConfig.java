/*
 * Compile-time settings for the pk module: debug off, a release build of the pro flavor at version
 * code 1, name 1.0, plus service hosts and keys. Being constant static finals, they are inlined
 * into the classes that read them at compile time.
 */
package app.shop;

/**
 * pk 模块编译期配置
 */
public final class PkConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.pk";
    /**
     * Duplicates APPLICATION_ID under a deprecated name.
     */
    @Deprecated
    public static final String APPLICATION_ID_LEGACY = "com.example.pk";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "pro";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    public static final String BUILD_HASH = "YOUR_BUILD_HASH";
    public static final String BASE_URL = "https://app.example";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String BASE_URL_SCHOOL = "https://hi-school.app.example";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
