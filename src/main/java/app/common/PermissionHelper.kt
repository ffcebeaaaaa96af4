/*
 * Checks one runtime permission and, when it is missing, asks the system for it; the user's answer
 * arrives later through the activity's permission-result callback with the given requestCode.
 */
package app.common

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionHelper {

    companion object PermissionChecker {

        /**
         * 请求权限
         * @return true: 已有权限
         *          false：未获取权限
         */
        fun requestPermission(activtiy: Activity, permission: String, requestCode: Int): Boolean {
            // Both branches make the same request, so the rationale check has no effect; false
            // means a request was started, not that it was refused.
            if (ContextCompat.checkSelfPermission(activtiy, permission) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activtiy, permission)) {
                    ActivityCompat.requestPermissions(activtiy, arrayOf(permission), requestCode)
                } else {
                    ActivityCompat.requestPermissions(activtiy, arrayOf(permission), requestCode)
                }
                return false
            } else {
                return true
            }
        }

    }
}
