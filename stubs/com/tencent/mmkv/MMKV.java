// Stand-in for Tencent MMKV (native key-value store): the same calls, handed on to Android's SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context context;
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
        this.editor = prefs.edit();
    }

    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext();
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    /**
     * mode and cryptKey are ignored, so nothing is encrypted, and a call before initialize gives
     * null, where MMKV throws.
     */
    public static MMKV defaultMMKV(int mode, String cryptKey) {
        if (context == null) return null;
        return new MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    /**
     * Puts here are saved only on commit or apply, unlike MMKV, which writes each one at once;
     * removeValueForKey commits, taking any pending puts with it.
     */
    public Editor putBytes(String key, byte[] value) {
        return editor.putString(key, Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public byte[] getBytes(String key, byte[] defaultValue) {
        String s = prefs.getString(key, null);
        return s == null ? defaultValue : Base64.decode(s, Base64.NO_WRAP);
    }

    public void removeValueForKey(String key) {
        editor.remove(key).commit();
    }

    public String[] allKeys() {
        return prefs.getAll().keySet().toArray(new String[0]);
    }

    @Override public Map<String, ?> getAll() { return prefs.getAll(); }
    @Override public String getString(String key, String defValue) { return prefs.getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return prefs.getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return prefs.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return prefs.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return prefs.getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return prefs.contains(key); }
    @Override public Editor edit() { return this; }
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs.registerOnSharedPreferenceChangeListener(l); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs.unregisterOnSharedPreferenceChangeListener(l); }

    @Override public Editor putString(String key, String value) { return editor.putString(key, value); }
    @Override public Editor putStringSet(String key, Set<String> values) { return editor.putStringSet(key, values); }
    @Override public Editor putInt(String key, int value) { return editor.putInt(key, value); }
    @Override public Editor putLong(String key, long value) { return editor.putLong(key, value); }
    @Override public Editor putFloat(String key, float value) { return editor.putFloat(key, value); }
    @Override public Editor putBoolean(String key, boolean value) { return editor.putBoolean(key, value); }
    @Override public Editor remove(String key) { return editor.remove(key); }
    @Override public Editor clear() { return editor.clear(); }
    @Override public boolean commit() { return editor.commit(); }
    @Override public void apply() { editor.apply(); }
}
