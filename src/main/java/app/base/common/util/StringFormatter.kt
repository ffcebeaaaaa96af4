package app.base.common.util

import androidx.lifecycle.MutableLiveData

/** Request-parameter helpers of the PK view model. */
object StringFormatter {
    /** Puts k1 = v1 and k2 = v2 into the map. */
    fun addParams(v1: Any, map: MutableMap<String, Any>, k1: String, v2: Any, k2: String) {
        map[k1] = v1
        map[k2] = v2
    }

    /** A new map of k1 = v1 and k2 = v2. */
    fun buildParams(v1: Any, k1: String, k2: String, v2: Any): MutableMap<String, Any> = mutableMapOf(k1 to v1, k2 to v2)

    fun <T> postEmptyList(data: MutableLiveData<List<T>>) = data.postValue(ArrayList())
}
