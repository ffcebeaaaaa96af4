/*
 * Starts activities of the caller's own package by class name, copying a map of extras onto the
 * Intent. open and openWithBundle delegate to their ForResult forms with a null request code. A
 * null code means a plain start, and any other value starts the activity for a result. The
 * transValue Bundle is passed as the start-options argument, not as extras. newInstance2 builds an
 * arbitrary object by reflection and returns null on failure.
 */
package app.router

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

object Router {

    @JvmStatic
    fun open(url: String, ctx: Activity, params: Map<String, Any?> = mutableMapOf()) {

        openForResult(url,ctx,params,null)
    }

    @JvmStatic
    fun openForResult(url: String, ctx: Activity, params: Map<String, Any?> = mutableMapOf(),requestCode:Int ?) {

        val intent = Intent()
        // The url is used as the activity's fully qualified class name, paired with the caller's
        // package name.
        intent.component = ComponentName(ctx.packageName, url)

        putExtras(intent, params)

        // Any non-null code, 0 included, goes through startActivityForResult.
        if (requestCode == null) {
            ctx.startActivity(intent)
        } else {
            ctx.startActivityForResult(intent, requestCode)
        }
    }

    fun openWithBundle(url: String, ctx: Activity, transValue: Bundle, params: Map<String, Any?> = mutableMapOf()) {

        openWithBundleForResult(url,ctx,transValue,params,null)
    }

    fun openWithBundleForResult(url: String, ctx: Activity, transValue: Bundle, params: Map<String, Any?> = mutableMapOf(), requestCode: Int ?) {

        val intent = Intent()
        intent.component = ComponentName(ctx.packageName, url)

        putExtras(intent, params)

        if (requestCode == null) {
            // The transValue bundle is passed as the options argument of startActivity and never
            // appears in the target's extras.
            ctx.startActivity(intent, transValue)
        } else {
            ctx.startActivityForResult(intent, requestCode, transValue)
        }
    }

    fun openActivity(url: String, ctx: Activity, params: Map<String, Any?> = mutableMapOf()) {

        val intent = Intent()
        intent.component = ComponentName(ctx.packageName, url)

        putExtras(intent, params)
        // start in a fresh task, clearing the existing one
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        ctx.startActivity(intent)
    }

    /**
     * Loads the class by name and calls its no-argument constructor; any Exception, such as a
     * missing class or a missing public constructor, is swallowed and null is returned.
     */
    fun newInstance2(url: String): Any? {

        var cls: Class<*>? = null
        try {
            cls = Class.forName(url)
            return cls.newInstance()
        } catch (e: java.lang.Exception) {
        }

        return null
    }

    private fun putExtras(intent: Intent, params: Map<String, Any?>) {

        for ((key, value) in params) {

            // Null values are skipped, so the key is absent from the Intent and not stored as
            // null.
            if (value == null) {
                continue
            }

            // Branches are tested top to bottom and the first match wins; for example, an Int is
            // stored as an int extra because its branch precedes the Serializable one.
            when (value) {

                is Int -> intent.putExtra(key!!, value)
                is Long -> intent.putExtra(key!!, value)
                is CharSequence -> intent.putExtra(key!!, value)
                is String -> intent.putExtra(key!!, value)
                is Float -> intent.putExtra(key!!, value)
                is Double -> intent.putExtra(key!!, value)
                is Char -> intent.putExtra(key!!, value)
                is Short -> intent.putExtra(key!!, value)
                is Boolean -> intent.putExtra(key!!, value)
                is Serializable -> intent.putExtra(key!!, value)
                is Bundle -> intent.putExtra(key!!, value)
                is Parcelable -> intent.putExtra(key!!, value)
                is ArrayList<*> -> when {
                    // The list type is judged only by the first element, and the unchecked casts
                    // assume every element has that type; a first element matching none of the
                    // four types adds nothing to the Intent.
                    value[0] is String -> intent.putStringArrayListExtra(key!!, value as ArrayList<String>)
                    value[0] is Parcelable -> intent.putParcelableArrayListExtra(key!!, value as ArrayList<Parcelable>)
                    value[0] is Int -> intent.putIntegerArrayListExtra(key!!, value as ArrayList<Int>)
                    value[0] is CharSequence -> intent.putCharSequenceArrayListExtra(key!!, value as ArrayList<CharSequence>)
                    else -> {
                    }
                }
                else -> {
                }
            }
        }
    }
}
