/*
 * Seven distinct request codes, running consecutively from 10086 to 10092, for matching page
 * results to the request that opened them. INSTANCE is a shared instance that holds no state.
 */
package app.photo;

import lib.annotation.nullness.NonNullValue;

/**
 * description  : 启动页面返回码汇总
 */
public final class PublishCodes {

    public static final int REQUEST_CODE_1 = 10086;

    public static final int REQUEST_CODE_2 = 10087;

    public static final int REQUEST_CODE_3 = 10088;

    public static final int REQUEST_CODE_4 = 10089;

    public static final int REQUEST_CODE_5 = 10090;

    public static final int REQUEST_CODE_6 = 10091;

    public static final int REQUEST_CODE_7 = 10092;

    @NonNullValue
    public static final PublishCodes INSTANCE = new PublishCodes();

}
