/*
 * Static helpers shared across the app: dp/px conversion and screen sizes, date and time
 * formatting, price arithmetic and price text spans, string masking, clipboard and toast feedback,
 * WebView setup, and layout of the picker dialog. The static application field is set by
 * initialize, which also installs CrashHandler and configures SdkConfig. The toasts, relative-time
 * strings, web cache clearing, content URI resolution and price spans read that field, so
 * initialize must run before them. Many methods catch every exception and return a fallback (0,
 * null, the input or "0.00") instead of throwing.
 */
package app.common.util;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zalnono.common.R;
import com.zalnono.common.public_beans.ProvincesBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.sdk.config.SdkConfig;
import app.sdk.provider.DefaultProvider;

import java.io.File;
import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类
 */

public class CommonUtil {

    /**
     * Application context set by initialize and null until then; the toast, resource-string,
     * WebView and content resolver helpers read it.
     */
    public static Application application;
    /**
     * Stored by initialize alongside application.
     */
    public static IWXAPI wxApi;

    /**
     * Multiplies by display density and adds 0.5 before the int cast, so positive results round to
     * nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28. Any failure, such as a reference that
     * yields null, is logged and gives 0.
     */
    public static int dpToPx(SoftReference<Context> context, SoftReference<Float> dpValue) {
        try {
            float scale = context.get().getResources().getDisplayMetrics().density;
            return (int) (dpValue.get() * scale + .5f);
        } catch (Exception e) {
            LogUtil.log("CommonUtil", "" + e.toString());
            return 0;
        }
    }

    /**
     * Divides by density with the same +0.5 rounding: 100 px at density 3 gives 33.33 + 0.5,
     * truncated to 33. Failures are logged and give 0.
     */
    public static int pxToDp(SoftReference<Context> context, SoftReference<Float> pxValue) {
        try {
            final float scale = context.get().getResources().getDisplayMetrics().density;
            return (int) (pxValue.get() / scale + .5f);
        } catch (Exception e) {
            LogUtil.log("CommonUtil", "" + e.toString());
            return 0;
        }
    }

    /**
     * Four-digit year, hyphen, two-digit month, in the default time zone. A fresh formatter per
     * call avoids sharing SimpleDateFormat, which is not thread-safe. A null date or other failure
     * yields null.
     */
    public static String formatYearMonth(Date date) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Groups as 3, 4 and the rest, separated by spaces: "12345678901" becomes "123 4567 8901". If
     * the input is shorter than 7 chars, substring(3, 7) throws after the first group is appended,
     * and the catch adds a space and everything from index 3, so "12345" gives "123 45". If it is
     * shorter than 3, that also throws and the raw string is appended, so "12" stays "12". A
     * 7-char input keeps a trailing space.
     */
    public static String formatPhone(String str) {
        String temp = "";
        try {
            temp = temp + str.substring(0, 3);
            temp = temp + " " + str.substring(3, 7);
            temp = temp + " " + str.substring(7);
        } catch (Exception e) {
            try {
                temp = temp + " " + str.substring(3);
            } catch (Exception e1) {
                temp = temp + str;
            }
        }
        return temp;
    }

    /**
     * Any exception from replaceAll returns the input unchanged.
     */
    public static String maskMiddle(String str) {
        try {
            str = str.replaceAll("", "$1****$2");
            return str;
        } catch (Exception e) {
            return str;
        }
    }

    public static void setViewClickable(View view, boolean clickable) {
        view.setClickable(clickable);
    }

    /**
     * Besides the selected state, sets full opacity when selected and half opacity when not.
     */
    public static void setViewSelected(View view, boolean clickable) {
        view.setSelected(clickable);
        if (clickable)
            view.setAlpha(1.0f);
        else
            view.setAlpha(.5f);
    }

    public static File resolveFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        if (fileName.contains("content://")) {
            Uri uri = Uri.parse(fileName);
            String proj[] = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATA};
            Cursor cursor = application.getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            cursor.close();
            return new File(path);
        } else {
            return new File(fileName);
        }
    }

    /**
     * Uses matches, so the whole input must fit the pattern, not just a substring.
     */
    public static boolean matchesPattern(String inputStr) {
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.matches();
    }

    /**
     * Null or empty input is returned as is. Otherwise the string is read as epoch milliseconds.
     * There is no catch, so non-numeric input throws NumberFormatException to the caller.
     */
    public static String formatTimestamp(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return timestamp;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("");
        Long lt = new Long(Long.parseLong(timestamp));
        return sdf.format(new Date(lt));
    }

    /**
     * A null view is a no-op. The view's window token identifies the window, so the view should be
     * attached.
     */
    public static void hideKeyboard(View editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Returns null instead of throwing when formatting fails, for example on a null date.
     */
    public static String formatDate(Date date) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("");
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 24-hour "yyyy-MM-dd HH:mm:ss" in the default time zone; null on failure.
     */
    public static String formatDateTime(Date date) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * DateFormat.parse reads from the start and may ignore trailing text, so a full datetime
     * string also parses, to midnight of that day. Null or unparseable input gives null.
     */
    public static Date parseDate(String date) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            return simpleDateFormat.parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss". If the value falls on the day before today in the same
     * calendar year, it returns str_yestoday filled with substring(10, 16), the space plus HH:mm,
     * such as " 14:30". Because both dates must share a year, the last day of one year viewed on
     * the first of the next takes the fallback.
     */
    public static String formatRelativeTime(String datetime) {
        try {
            Calendar nowCal = Calendar.getInstance();
            Calendar paramCal = Calendar.getInstance();
            paramCal.setTimeInMillis(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(datetime).getTime());
            if (paramCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) && nowCal.get(Calendar.DAY_OF_YEAR) - paramCal.get(Calendar.DAY_OF_YEAR) == 1) {
                return application.getString(R.string.str_yestoday, datetime.substring(10, 16));
            }
        } catch (Exception e) {
        }
        // Reached when the date is not yesterday or parsing failed. A 19-char value drops its last
        // 3 chars (":ss") to give "yyyy-MM-dd HH:mm"; any other string, including null, is
        // returned unchanged.
        if (datetime != null && datetime.length() == 19) {
            return datetime.substring(0, datetime.length() - 3);
        }
        return datetime;
    }

    /**
     * Same rules as formatRelativeTime. It adds a same-day case that fills str_today with the "
     * HH:mm" part, and it keeps the same-year restriction and the 19-char fallback.
     */
    public static String formatRelativeDay(String datetime) {
        try {
            Calendar nowCal = Calendar.getInstance();
            Calendar paramCal = Calendar.getInstance();
            paramCal.setTimeInMillis(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(datetime).getTime());
            if (paramCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR)) {
                if (nowCal.get(Calendar.DAY_OF_YEAR) - paramCal.get(Calendar.DAY_OF_YEAR) == 1) {
                    return application.getString(R.string.str_yestoday, datetime.substring(10, 16));
                } else if (nowCal.get(Calendar.DAY_OF_YEAR) - paramCal.get(Calendar.DAY_OF_YEAR) == 0) {
                    return application.getString(R.string.str_today, datetime.substring(10, 16));
                }
            }
        } catch (Exception e) {
        }
        if (datetime != null && datetime.length() == 19) {
            return datetime.substring(0, datetime.length() - 3);
        }
        return datetime;
    }

    /**
     * Deletes all WebStorage data. It then creates a throwaway WebView on the application context
     * only to clear the shared cache (true includes disk files) and form data, and destroys it.
     * Errors are ignored.
     */
    public static void clearWebCache() {
        try {
            WebStorage.getInstance().deleteAllData();
            WebView webView = new WebView(application);
            webView.clearCache(true);
            webView.clearFormData();
            webView.destroy();
        } catch (Exception e) {
        }
    }

    /**
     * Empty content does nothing. Otherwise it puts a plain-text clip and shows the prompt_copy
     * message through showShortToast. Exceptions are logged, not thrown.
     */
    public static void copyToClipboard(String content, Context context) {
        try {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipdata = ClipData.newPlainText("Label", content);
            cmb.setPrimaryClip(clipdata);
            showShortToast(context.getString(R.string.prompt_copy));
        } catch (Exception e) {
            LogUtil.log("qtest", "" + e.toString());
        }
    }

    /**
     * Same as copyToClipboard but with caller-supplied toast text. Empty toast text still copies
     * but shows nothing, since showShortToast returns early.
     */
    public static void copyToClipboardWithToast(String content, Context context, String toast) {
        try {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipdata = ClipData.newPlainText("Label", content);
            cmb.setPrimaryClip(clipdata);
            showShortToast(toast);
        } catch (Exception e) {
            LogUtil.log("qtest", "" + e.toString());
        }
    }

    /**
     * Turns on JavaScript, DOM storage, file and content access, compatibility-mode mixed content,
     * media autoplay without a gesture, and wide viewport with overview mode and single-column
     * layout. Universal and file-URL access from file pages stay disabled.
     */
    public static void configureWebSettings(WebSettings webSettings) {
        webSettings.setAllowFileAccess(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    /**
     * Empty text is ignored. Otherwise it inflates toast_custom with the text in tv_toast, centres
     * it and shows it briefly. It uses the application context, so initialize must run first.
     */
    public static void showShortToast(String notice) {
        if (TextUtils.isEmpty(notice)) {
            return;
        }
        Toast toast = new Toast(application);
        View inflate = LayoutInflater.from(application).inflate(R.layout.toast_custom, null);
        TextView textView = inflate.findViewById(R.id.tv_toast);
        textView.setText(notice);
        toast.setView(inflate);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Same as showShortToast but with the long duration.
     */
    public static void showLongToast(String notice) {
        if (TextUtils.isEmpty(notice)) {
            return;
        }
        Toast toast = new Toast(application);
        View inflate = LayoutInflater.from(application).inflate(R.layout.toast_custom, null);
        TextView textView = inflate.findViewById(R.id.tv_toast);
        textView.setText(notice);
        toast.setView(inflate);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and reformats with the caller's pattern, so "HH:mm" on a value
     * ending "09:05:00" gives "09:05". Only ParseException is caught, and it returns the input. A
     * null datetime, or an invalid pattern rejected by the constructor before the try, throws.
     */
    public static String reformatDateTime(String datetime, String format) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(format);
        try {
            cal.setTimeInMillis(simpleDateFormat1.parse(datetime).getTime());
            return simpleDateFormat2.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datetime;
    }

    /**
     * Current time in the caller's pattern and the default time zone.
     */
    public static String formatNow(String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date());
    }

    /**
     * Reads the string as epoch milliseconds and formats it. Any failure, including non-numeric
     * text or a bad pattern, returns the input unchanged.
     */
    public static String formatMillis(String millis, String format) {
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(format);
            cal.setTimeInMillis(Long.parseLong(millis));
            return simpleDateFormat2.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * Replaces all but the last two chars with '*': "abcdef" becomes "****ef". A 2-char string
     * stays the same. For 0 or 1 chars, substring(length - 2) throws, so the original is returned,
     * and null input returns null.
     */
    public static String maskLeadingChars(String str) {
        try {
            StringBuilder temp = new StringBuilder();
            for (int i = 0; i < str.length(); i++) {
                if (i < str.length() - 2) {
                    temp.append("*");
                }
            }
            temp.append(str.substring(str.length() - 2));
            str = temp.toString();
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Screen height minus dpValue; when m is positive the rest is divided by m and, when n is positive, multiplied by n.
     */
    public static int getUsableHeight(SoftReference<Context> context, SoftReference<Float> dpValue, SoftReference<Float> n, SoftReference<Float> m) {
        // Division is in float and then truncated. For example, a 2400 px height, dpValue 56 at
        // density 3 (168 px), m 2 and n 1 give (2400 - 168) / 2 * 1 = 1116. n is ignored unless m
        // is positive, and any failure gives 0.
        try {
            SoftReference<Integer> height = new SoftReference<>(context.get().getResources().getDisplayMetrics().heightPixels);
            if (m == null || m.get() == null || !(m.get() > 0)) {
                return height.get() - (dpToPx(context, dpValue));
            } else {
                if (n == null || n.get() == null || !(n.get() > 0)) {
                    return (int) ((height.get() - (dpToPx(context, dpValue))) / m.get());
                } else {
                    return (int) (((height.get() - (dpToPx(context, dpValue))) / m.get()) * n.get());
                }
            }
        } catch (Exception e) {
            LogUtil.log("CommonUtil", "" + e.toString());
            return 0;
        }
    }

    /**
     * Screen width minus dpValue; when m is positive the rest is divided by m and, when n is positive, multiplied by n.
     */
    public static int getUsableWidth(SoftReference<Context> context, SoftReference<Float> dpValue, SoftReference<Float> n, SoftReference<Float> m) {
        // Same rules as getUsableHeight on the screen width: 1080 px wide, dpValue 16 at density 3
        // (48 px) and m 3 with no n give (1080 - 48) / 3 = 344.
        try {
            SoftReference<Integer> width = new SoftReference<>(context.get().getResources().getDisplayMetrics().widthPixels);
            if (m == null || m.get() == null || !(m.get() > 0)) {
                return width.get() - (dpToPx(context, dpValue));
            } else {
                if (n == null || n.get() == null || !(n.get() > 0)) {
                    return (int) ((width.get() - (dpToPx(context, dpValue))) / m.get());
                } else {
                    return (int) (((width.get() - (dpToPx(context, dpValue))) / m.get()) * n.get());
                }
            }
        } catch (Exception e) {
            LogUtil.log("CommonUtil", "" + e.toString());
            return 0;
        }
    }

    public static void placeholderWithContext(Context context) {
    }

    /**
     * Rounds up to whole hours for non-negative input: 125 gives 2 hours with remainder 5, so 3;
     * 120 gives exactly 2.
     */
    public static int minutesToHours(int minutes) {
        int hours = minutes / 60;
        int remainder = minutes % 60;
        return remainder == 0 ? hours : (hours + 1);
    }

    /**
     * Formats the current time fixed to GMT+8, whatever the device time zone is; null on failure.
     */
    public static String currentTimeGmt8() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            return simpleDateFormat.format(new Date());
        } catch (Exception e) {
            return null;
        }
    }

    public static void placeholderWithEditable(View view, Editable editable) {
    }

    /**
     * Looks up the platform "status_bar_height" dimension by name. It falls back to 50 px when the
     * resource id is not found or the lookup throws.
     */
    public static int getStatusBarHeight(SoftReference<Context> context) {
        try {
            int result = 50;
            int resourceId = context.get().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0)
                result = context.get().getResources().getDimensionPixelSize(resourceId);
            return result;
        } catch (Exception e) {
            return 50;
        }
    }

    /**
     * Two decimals with HALF_DOWN, so a discarded part of exactly half rounds down: "1.005" gives
     * "1.00", "1.006" gives "1.01" and "2" gives "2.00". Null or unparseable input gives "0.00".
     */
    public static String toPriceString(String price) {
        try {
            BigDecimal bigDecimal = new BigDecimal(price);
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_DOWN).toString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * No catch, so null or non-numeric input throws to the caller. "0.1" + "0.2" gives "0.30".
     */
    public static String addPrices(String price1, String price2) {
        BigDecimal bigDecimal1 = new BigDecimal(price1);
        BigDecimal bigDecimal2 = new BigDecimal(price2);
        return bigDecimal1.add(bigDecimal2).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString();
    }

    /**
     * The quotient gets scale 2 with HALF_DOWN: "10" / "3" gives "3.33". A zero divisor throws
     * ArithmeticException.
     */
    public static String dividePrices(String price1, String price2) {
        BigDecimal bigDecimal1 = new BigDecimal(price1);
        BigDecimal bigDecimal2 = new BigDecimal(price2);
        return bigDecimal1.divide(bigDecimal2, 2, BigDecimal.ROUND_HALF_DOWN).toString();
    }

    /**
     * Negative differences are clamped to "0.00": "1" - "2.5" gives "0.00" instead of "-1.50".
     */
    public static String subtractPrices(String price1, String price2) {
        BigDecimal bigDecimal1 = new BigDecimal(price1);
        BigDecimal bigDecimal2 = new BigDecimal(price2);
        String result = bigDecimal1.subtract(bigDecimal2).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString();
        try {
            if (Double.parseDouble(result) < 0) {
                result = "0.00";
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * The product is rounded to two places: "0.333" * "3" = 0.999, which gives "1.00".
     */
    public static String multiplyPrices(String price1, String price2) {
        BigDecimal bigDecimal1 = new BigDecimal(price1);
        BigDecimal bigDecimal2 = new BigDecimal(price2);
        return bigDecimal1.multiply(bigDecimal2).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString();
    }

    /**
     * Typing "." into an empty field inserts "0." instead. When the text already has two digits
     * after the point, an insertion positioned after the integer part is rejected by returning "".
     * Returning null keeps the input as typed, so digits can still be inserted before the point.
     */
    public static InputFilter[] createPriceInputFilters() {
        return new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Log.d("qtest", "source=" + source + ",start=" + start + ",end=" + end + ",dest=" + dest.toString() + ",dstart=" + dstart + ",dend=" + dend);
                if (dest.length() == 0 && source.equals(".")) {
                    return "0.";
                }
                String[] splits = dest.toString().split("\\.");
                if (splits.length > 1) {
                    String s = splits[1];
                    if (s.length() == 2 && dstart > splits[0].length()) {
                        return "";
                    }
                }
                return null;
            }
        }};
    }

    /**
     * Formats the price through order_price_without_space and scales only the first character of
     * the result by proportion.
     */
    public static SpannableString createPriceSpan(String price, float proportion) {
        String temp = application.getString(R.string.order_price_without_space, price);
        SpannableString spannableString = new SpannableString(temp);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(proportion);
        spannableString.setSpan(relativeSizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Uses order_price_without_space_lat when the price has no decimal point. It scales the first
     * character and, when the formatted text has a point, everything from the first point to the
     * end. Two span objects are needed because setting the same span again would move it instead
     * of adding a second range.
     */
    public static SpannableString createPriceSpanWithDecimal(String price, float proportion) {
        String temp;
        if (!price.contains(".")) {
            temp = application.getString(R.string.order_price_without_space_lat, price);
        } else {
            temp = application.getString(R.string.order_price_without_space, price);
        }
        SpannableString spannableString = new SpannableString(temp);
        RelativeSizeSpan relativeSizeSpan1 = new RelativeSizeSpan(proportion);
        RelativeSizeSpan relativeSizeSpan2 = new RelativeSizeSpan(proportion);
        spannableString.setSpan(relativeSizeSpan1, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (temp.contains(".")) {
            spannableString.setSpan(relativeSizeSpan2, temp.indexOf("."), temp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * "5" becomes "5.00" and then "5", while "5.5" stays "5.50". Failure returns "0.00" untrimmed.
     */
    public static String formatPriceTrim(String price) {
        try {
            BigDecimal bigDecimal = new BigDecimal(price);
            return bigDecimal.setScale(2, RoundingMode.HALF_DOWN).toString().replace(".00", "");
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * Strings of 3 chars or fewer are returned unchanged; a null input throws from length().
     */
    public static String maskString(String temp) {
        if (temp.length() > 8) {
            try {
                temp = temp.replaceAll("", "$1***$2");
            } catch (Exception e) {
            }
        } else if (temp.length() > 3) {
            try {
                temp = temp.replaceAll("", "$1****$2");
            } catch (Exception e) {
            }
        }
        return temp;
    }

    /**
     * Each "|" and each "," becomes " | ", so "a,b|c" gives "a | b | c". The character class
     * matches a literal pipe, which as a bare regex would mean alternation. Null input is caught
     * and returned.
     */
    public static String normalizeSeparators(String str) {
        try {
            Log.d("qtest", "" + str);
            str = str.replaceAll("[|]", " | ");
            str = str.replaceAll(",", " | ");
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * On success the converted time gets today's date and a space in front and ":00" after it. Any
     * failure returns null.
     */
    public static String normalizeTime(String time) {
        try {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("", Locale.ENGLISH);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("");
            time = simpleDateFormat2.format(simpleDateFormat1.parse(time));
            time = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " " + time + ":00";
        } catch (Exception e) {
            return null;
        }
        return time;
    }

    /**
     * Sorts the caller's list in place by getSection and returns that same list. Collections.sort
     * is stable, so equal sections keep their order.
     */
    public static List<ProvincesBean> sortProvinces(List<ProvincesBean> provincesBeans) {
        Collections.sort(provincesBeans, new Comparator<ProvincesBean>() {
            @Override
            public int compare(ProvincesBean s1, ProvincesBean s2) {
                return s1.getSection().compareTo(s2.getSection());
            }
        });
        return provincesBeans;
    }

    /**
     * Same in-place, stable sort by getSection for the second level of ProvincesBean.
     */
    public static List<ProvincesBean.ChildrenBeanX> sortChildrenX(List<ProvincesBean.ChildrenBeanX> provincesBeans) {
        Collections.sort(provincesBeans, new Comparator<ProvincesBean.ChildrenBeanX>() {
            @Override
            public int compare(ProvincesBean.ChildrenBeanX s1, ProvincesBean.ChildrenBeanX s2) {
                return s1.getSection().compareTo(s2.getSection());
            }
        });
        return provincesBeans;
    }

    /**
     * Same in-place, stable sort by getSection for the innermost level.
     */
    public static List<ProvincesBean.ChildrenBeanX.ChildrenBean> sortChildren(List<ProvincesBean.ChildrenBeanX.ChildrenBean> provincesBeans) {
        Collections.sort(provincesBeans, new Comparator<ProvincesBean.ChildrenBeanX.ChildrenBean>() {
            @Override
            public int compare(ProvincesBean.ChildrenBeanX.ChildrenBean s1, ProvincesBean.ChildrenBeanX.ChildrenBean s2) {
                return s1.getSection().compareTo(s2.getSection());
            }
        });
        return provincesBeans;
    }

    /**
     * Call once at startup, before any helper that reads application. CrashHandler.init records
     * the previous default handler before replacing it.
     */
    public static void initialize(Application application, IWXAPI wxApi) {
        CommonUtil.application = application;
        CommonUtil.wxApi = wxApi;
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(CommonUtil.application.getApplicationContext());
        SdkConfig.init(SdkConfig.builder().setProvider(DefaultProvider.create(CommonUtil.application)));
    }

    /**
     * Does nothing unless the picker is in dialog mode (getDialog non-null). It anchors the
     * container and the window full-width at the bottom, with the picker library's slide
     * animation.
     */
    public static void configurePickerDialog(OptionsPickerView pickerOptions) {
        Dialog mDialog = pickerOptions.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerOptions.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//全屏
            dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//添加动画
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
    }
}
