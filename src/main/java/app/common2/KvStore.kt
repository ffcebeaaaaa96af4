/*
 * Exposes MMKV as a static key-value store under a SharedPreferences-like API. init must run with
 * the Application before any other call, because every accessor goes through defaultStore() for
 * the shared multi-process instance. Puts commit at once, and gets return a fixed fallback when a
 * key is absent: -1 for numbers, "" for strings, empty arrays and sets, and false. Results are
 * nullable only because defaultStore() may return null, in which case puts do nothing and gets
 * return null.
 */
package app.common2

import android.app.Application
import com.tencent.mmkv.MMKV
import java.util.LinkedHashSet

object KvStore {
    @JvmStatic
    fun init(mContext: Application) {
        MMKV.initialize(mContext);
    }

    @JvmStatic
    fun defaultStore(): MMKV? {
        // MULTI_PROCESS_MODE lets the app's processes share one store, and the null second
        // argument passes no crypt key.
        return MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
    }

    @JvmStatic
    fun putInt(key: String, value: Int) {
        // commit() is the SharedPreferences.Editor call that MMKV implements.
        defaultStore()?.putInt(key, value)?.commit()
    }

    /**
     * 根据key,获取值
     */
    @JvmStatic
    fun getInt(key: String): Int? {
        // -1 doubles as the absent marker, so a stored -1 reads the same as a missing key.
        return defaultStore()?.getInt(key, -1)
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        defaultStore()?.putLong(key, value)?.commit()
    }

    @JvmStatic
    fun getLong(key: String): Long? {
        return defaultStore()?.getLong(key, -1)
    }

    @JvmStatic
    fun putString(key: String, value: String) {
        defaultStore()?.putString(key, value)?.commit()
    }

    @JvmStatic
    fun getString(key: String): String? {
        return defaultStore()?.getString(key, "")
    }

    @JvmStatic
    fun putFloat(key: String, value: Float) {
        defaultStore()?.putFloat(key, value)?.commit()
    }

    @JvmStatic
    fun getFloat(key: String): Float? {
        return defaultStore()?.getFloat(key, -1f)
    }

    /**
     * 用于存储字节数组
     * @param key key
     * @param value value
     */
    @JvmStatic
    fun putBytes(key: String, value: ByteArray) {
        defaultStore()?.putBytes(key, value)?.commit()
    }

    /**
     * 用于获取字节数组
     * @param key key
     * @return byte value
     */
    @JvmStatic
    fun getBytes(key: String): ByteArray? {
        // A missing key yields an empty ByteArray rather than null, as long as the store exists.
        return defaultStore()?.getBytes(key, ByteArray(0))
    }

    /**
     * 用于存储Boolean
     */
    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        defaultStore()?.putBoolean(key, value)?.commit()
    }

    /**
     * 用于获取保存的Boolean
     *
     * @param key     key
     * @return value
     */
    @JvmStatic
    fun getBoolean(key: String): Boolean? {
        return defaultStore()?.getBoolean(key, false)
    }

    /**
     * 用于存储 字符串集合
     * @param key key
     * @param value value
     */
    @JvmStatic
    fun putStringSet(key: String, value: Set<String>) {
        defaultStore()?.putStringSet(key, value)?.commit()
    }

    /**
     * 用于获取字符串集合
     * @param key key
     * @return string set value
     */
    @JvmStatic
    fun getStringSet(key: String): Set<String>? {
        // A missing key yields a new empty LinkedHashSet.
        return defaultStore()?.getStringSet(key, LinkedHashSet<String>())
    }

    /**
     * 从SharedPreferences中移除指定KEY的数据
     *
     * @param key key
     */
    @JvmStatic
    fun remove(key: String) {
        // This deletes the key; a later get returns the fallback value.
        defaultStore()?.removeValueForKey(key)
    }

    /**
     * 获取MMKV实例中所有的KEY值
     */
    @JvmStatic
    fun getAllKeys(): Array<String>? {
        return defaultStore()?.allKeys()
    }
}
