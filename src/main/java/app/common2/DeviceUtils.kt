/*
 * Reads device identifiers and the app's version name from system services.
 */
package app.common2

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import java.net.NetworkInterface

/** Device identifiers sent with every request; null where the system gives none. */
object DeviceUtils {
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * The wlan0 MAC as lowercase two-digit hex bytes joined by colons; null without that interface
     * or address.
     */
    fun getMac(context: Context): String? =
        NetworkInterface.getByName("wlan0")?.hardwareAddress?.joinToString(":") { "%02x".format(it) }

    /**
     * Without the phone permission the IMEI read throws SecurityException, which gives null.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getImei(context: Context): String? = try {
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.imei
    } catch (e: SecurityException) {
        null
    }

    /**
     * The version comes from this app's own package info.
     */
    fun getVersionName(context: Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
}
