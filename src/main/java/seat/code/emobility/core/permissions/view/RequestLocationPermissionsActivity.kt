/*
 * Asks for fine and coarse location together and reports the outcome. onCreate checks both
 * permissions. If either is missing, it shows the system request; otherwise it reports GRANTED
 * through PermissionResultCallbackHolder and finishes. The user's answer arrives in
 * onRequestPermissionsResult, which reports FINE_GRANTED, COARSE_GRANTED or DENIED through
 * PermissionRequestCallbackHolder and then finishes.
 */
package seat.code.emobility.core.permissions.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import permission.PermissionRequestCallbackHolder
import permission.PermissionResultCallbackHolder
import app.permission2.LocationGrantState
import app.permission2.PermissionGrantState

internal class RequestLocationPermissionsActivity() : AppCompatActivity() {

    private val locationPermissions: Array<String> = arrayOf(
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Scans the whole array and keeps the last matching index, or null when the permission is
     * absent. For example, an empty permissions array from an interrupted request gives null for
     * both permissions.
     */
    private fun Array<out String>.indexOfPermission(permission: String): Int? {
        var result: Int? = null
        forEachIndexed { index, item ->
            if (item == permission) {
                result = index
            }
        }
        return result
    }

    private fun requestLocationPermissions() =
      ActivityCompat.requestPermissions(this, locationPermissions, PERMISSION_ALL)

    private fun String.isNotGranted() =
      ContextCompat.checkSelfPermission(this@RequestLocationPermissionsActivity, this) != PackageManager.PERMISSION_GRANTED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val isLocationNotGranted = Manifest.permission.ACCESS_FINE_LOCATION.isNotGranted()
        val isApproximateLocationNotGranted = Manifest.permission.ACCESS_COARSE_LOCATION.isNotGranted()

        when {
            // Both permissions are requested even when only one of them is missing.
            isLocationNotGranted || isApproximateLocationNotGranted -> requestLocationPermissions()

            else -> {
                PermissionResultCallbackHolder.resultCallback?.invoke(
                  PermissionGrantState.GRANTED
                )
                finish()
            }
        }
    }

    override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<out String>,
      grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_ALL) {
            val fineLocationIndex = permissions.indexOfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            val coarseLocationIndex = permissions.indexOfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            // Fine wins over coarse. A reply granting both reports FINE_GRANTED, and one granting
            // only coarse reports COARSE_GRANTED.
            when {
                fineLocationIndex != null && grantResults[fineLocationIndex] == PackageManager.PERMISSION_GRANTED -> {
                    PermissionRequestCallbackHolder.callback?.invoke(LocationGrantState.FINE_GRANTED)
                }

                coarseLocationIndex != null && grantResults[coarseLocationIndex] == PackageManager.PERMISSION_GRANTED -> {
                    PermissionRequestCallbackHolder.callback?.invoke(LocationGrantState.COARSE_GRANTED)
                }

                else -> PermissionRequestCallbackHolder.callback?.invoke(LocationGrantState.DENIED)
            }
        }
        // Sits outside the request code check, so the activity also finishes for any other request
        // code.
        finish()
    }

    companion object {

      /**
       * Request code that onRequestPermissionsResult matches. It differs from
       * RequestPermissionsActivity's 1267.
       */
      private const val PERMISSION_ALL = 1268

    }

}
