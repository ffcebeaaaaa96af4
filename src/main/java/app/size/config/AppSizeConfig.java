/*
 * Build constants for the app_size package, matching the other config classes in every value
 * except the two package-name fields.
 */
package app.size.config;

public final class AppSizeConfig {

    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.example.app_size";

    @Deprecated
    public static final String PACKAGE_NAME_LEGACY = "com.example.app_size";

    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "pro";
    /**
     * As static final literals these are inlined into every reader at compile time, so edits take
     * effect only after readers are recompiled.
     */
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String BASE_URL = "https://www.app.example";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String SCHOOL_BASE_URL = "https://campus.app.example";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
}
