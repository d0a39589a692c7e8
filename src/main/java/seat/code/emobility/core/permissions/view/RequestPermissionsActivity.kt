/*
 * Asks the user for a single AppPermission read from the launching intent under
 * CheckPermissionsActivity.EXTRA_PERMISSION. If the permission is already granted, GRANTED is
 * reported at once. Otherwise the system dialog opens, and onRequestPermissionsResult reports
 * GRANTED or DENIED. Both paths report through PermissionResultCallbackHolder and end the
 * activity.
 */
package seat.code.emobility.core.permissions.view

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import permission.PermissionResultCallbackHolder
import app.permission2.AppPermission
import app.permission2.PermissionGrantState

internal class RequestPermissionsActivity() : AppCompatActivity() {

    /**
     * Same extraction as in CheckPermissionsActivity, throwing IllegalArgumentException when the
     * extra is missing or not an AppPermission.
     */
    private fun getPermissionFromIntent() =
      (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          intent.getSerializableExtra(CheckPermissionsActivity.EXTRA_PERMISSION, AppPermission::class.java)
      } else {
          intent.getSerializableExtra(CheckPermissionsActivity.EXTRA_PERMISSION) as? AppPermission
      }) ?: throw IllegalArgumentException("Permission must not be null.")

    /**
     * Reads only the first result, matching the one-element array sent by requestPermission. An
     * empty array, as after an interrupted request, counts as not granted.
     */
    private fun IntArray.allGranted() = isNotEmpty() && first() == PackageManager.PERMISSION_GRANTED

    private fun requestPermission() =
      ActivityCompat.requestPermissions(this, arrayOf(getPermissionFromIntent().systemPermission), PERMISSION_ALL)

    private fun String.isNotGranted() =
      ContextCompat.checkSelfPermission(this@RequestPermissionsActivity, this) != PackageManager.PERMISSION_GRANTED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        when {
            // Reads the intent extra, so onCreate throws before any callback if the permission is
            // missing.
            getPermissionFromIntent().systemPermission.isNotGranted() -> requestPermission()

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
            when {
                grantResults.allGranted() -> {
                    PermissionResultCallbackHolder.resultCallback?.invoke(
                      PermissionGrantState.GRANTED
                    )
                }

                else -> PermissionResultCallbackHolder.resultCallback?.invoke(
                  PermissionGrantState.DENIED
                )
            }

            finish()
        }
    }

    companion object {

      /**
       * Request code that onRequestPermissionsResult matches.
       */
      private const val PERMISSION_ALL = 1267

    }

}
