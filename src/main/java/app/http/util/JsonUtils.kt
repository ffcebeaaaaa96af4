package app.http.util

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Shared Gson holder. The field is a var, so a replacement instance is used by every method here
 * from then on.
 */
object JsonUtils {

    var gson = Gson()

    /**
     * Json Element 转 JavaBean
     */
    @JvmStatic
    fun <T> fromJsonElement(json: JsonElement, clazz: Class<T>): T {
        // Class overloads take non-null input; pass a Type instead when the target is generic, for
        // example a list built with a Gson TypeToken.
        return gson.fromJson<T>(json, clazz)
    }

    /**
     * Json Element 转 JavaBean
     */
    @JvmStatic
    fun <T> fromJsonElement(element: JsonElement?, type: Type): T? {
        // Null input returns null here instead of reaching Gson.
        if (element == null) {
            return null
        }
        return gson.fromJson<T>(element, type)
    }

    /**
     * Json String 转 JavaBean
     */
    @JvmStatic
    fun <T> fromJsonString(json: String, clazz: Class<T>): T {
        return gson.fromJson(json, clazz)
    }

    /**
     * Json String 转 JavaBean
     */
    @JvmStatic
    fun <T> fromJsonString(json: String?, type: Type): T? {
        if (json == null) {
            return null
        }
        return gson.fromJson(json, type)
    }

    /**
     * JavaBean 转 Json String
     */
    @JvmStatic
    fun toJson(obj: Any): String {
        return gson.toJson(obj)
    }

    /**
     * JavaBean 转 Json String
     */
    @JvmStatic
    fun toJson(obj: Any, type: Type): String {
        return gson.toJson(obj, type)
    }

}
