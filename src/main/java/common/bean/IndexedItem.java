package common.bean;

import android.text.TextUtils;

import app.util.text.pinyin.PinyinHelper;

public abstract class IndexedItem {

    /**
     * This is filled lazily by getSection; set it beforehand to skip conversion.
     */
    public String pinyin;

    public abstract String getName();

    /** First letter of the name's pinyin, or null when none can be derived. */
    public String getSection() {
        String name = getName();
        if (TextUtils.isEmpty(name)) return null;
        if (TextUtils.isEmpty(pinyin)) {
            pinyin = PinyinHelper.toPinyin(name, "");
            // The cache is cleared so a later call retries the conversion.
            if (PinyinHelper.isChinese(pinyin.charAt(0))) {
                pinyin = null;
                return null;
            }
        }
        return pinyin.substring(0, 1);
    }
}
