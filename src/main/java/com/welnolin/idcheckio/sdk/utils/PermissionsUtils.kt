/*
 * Decides whether a fragment may use the camera. checkAndRequestPermissions either finds the
 * camera permission already granted or starts a runtime request and returns false. The host's
 * permission-result callback then passes its arguments to verifyPermissions, which accepts them
 * only when they carry the same request code. Only the camera permission is handled.
 */
package com.welnolin.idcheckio.sdk.utils

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.service.log.LoggingService

/**
 * utils class for permission, check if user has granted the camera permission and ask for it
 */
internal object PermissionsUtils {

    private const val TAG = "PermissionsUtils"

    // Identifier for the permission request
    private const val REQUEST_ID_MULTIPLE_PERMISSIONS = 1

    /**
     * Check and request required permissions
     */
    fun checkAndRequestPermissions(fragment: Fragment): Boolean {
        // A fragment that is not attached to an activity returns false without requesting
        // anything.
        val activity = fragment.activity ?: return false

        val cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)

        val listPermissionsNeeded = ArrayList<String>()

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA)
        }

        return if (listPermissionsNeeded.isNotEmpty()) {
            // The request is asynchronous, so false here means the answer arrives later through
            // the result callback, not that the permission was denied.
            fragment.requestPermissions(listPermissionsNeeded.toTypedArray(),
                    REQUEST_ID_MULTIPLE_PERMISSIONS)
            false
        } else true
    }

    /**
     * Check if the camera permission is granted
     */
    fun verifyPermissions(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        // A result carrying any other request code returns false.
        when (requestCode) {
            REQUEST_ID_MULTIPLE_PERMISSIONS -> {
                val perms = HashMap<String, Int>()
                // Initial
                perms[Manifest.permission.CAMERA] = PackageManager.PERMISSION_GRANTED
                // Fill with results
                if (!grantResults.isEmpty()) {
                    // Index i pairs each permission name with its grant result. An empty
                    // grantResults array, as when the request is cancelled, skips this step and
                    // returns false.
                    for (i in permissions.indices)
                        perms[permissions[i]] = grantResults[i]
                    // Check for CAMERA
                    if (perms[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED) {
                        LoggingService.writeLog(TAG, "Camera permission granted", EnumLogLevel.INFO)
                        return true
                    } else {
                        // A denial is only logged: the method returns false and makes no new
                        // request itself.
                        LoggingService.writeLog(TAG, "Some permissions are not granted ask again ", EnumLogLevel.INFO)

                    }
                }
            }
            else -> {
                // Nothing to do here
            }
        }
        return false
    }
}
