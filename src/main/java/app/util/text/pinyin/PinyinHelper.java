/*
 * Converts a string to pinyin one character at a time with pinyin4j's converter. All calls share
 * one output format, configured once in the static initializer before any call can use it.
 * isChinese is a separate range test that toPinyin does not use.
 */
package app.util.text.pinyin;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * Chinese text to upper-case pinyin (first reading of each character, no tones), through pinyin4j.
 */
public class PinyinHelper {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static boolean isChinese(char c) {
        // The range is part of the CJK Unified Ideographs block; punctuation, Latin letters and
        // digits fall outside it.
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    public static String toPinyin(String str, String separator) {
        StringBuilder sb = new StringBuilder();
        // str must not be null; an empty string skips the loop and returns "".
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            String[] readings = null;
            try {
                // A character with no reading gives null, and a format exception is swallowed, so
                // readings stays null in both cases.
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (Exception ignored) {
            }
            // Characters without a reading are kept as they are, so "A中" with separator " " gives
            // "A ZHONG".
            sb.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
            // The separator goes only between characters, so a one-character string gets none.
            if (i < str.length() - 1) sb.append(separator);
        }
        return sb.toString();
    }
}
