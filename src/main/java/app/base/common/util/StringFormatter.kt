/*
 * Builds request parameter maps and string builders; buildParams and addParams take each value
 * before its key, so callers must keep that argument order.
 */
package app.base.common.util

import androidx.lifecycle.MutableLiveData

/** Request parameter maps and string builders. */
object StringFormatter {
    @JvmStatic
    fun buildParams(value: Any, key: String, otherKey: String, otherValue: Any): MutableMap<String, Any> =
        mutableMapOf(key to value, otherKey to otherValue)

    @JvmStatic
    fun addParams(value: Any, params: MutableMap<String, Any>, key: String, otherValue: Any, otherKey: String) {
        params[key] = value
        params[otherKey] = otherValue
    }

    @JvmStatic
    fun builderOf(text: String?): StringBuilder = StringBuilder(text ?: "")

    @JvmStatic
    fun builderWithSuffix(text: String?, suffix: String): StringBuilder = builderOf(text).append(suffix)

    fun <T> postEmptyList(data: MutableLiveData<List<T>>) = data.postValue(ArrayList())
}
