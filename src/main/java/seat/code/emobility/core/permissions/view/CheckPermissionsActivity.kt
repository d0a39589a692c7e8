/*
 * Checks one permission without asking the user. The AppPermission comes from the launching intent
 * and its systemPermission is tested. The outcome goes to PermissionResultCallbackHolder as
 * GRANTED or DENIED, and then the activity finishes.
 */
package seat.code.emobility.core.permissions.view

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import permission.PermissionResultCallbackHolder
import app.permission2.AppPermission
import app.permission2.PermissionGrantState
import seat.code.emobility.core.permissions.model.PermissionDeniedException

internal class CheckPermissionsActivity() : AppCompatActivity() {

    /**
     * Right only when the system reports PERMISSION_GRANTED. Any other value becomes Left, with
     * the permission wrapped in PermissionDeniedException.
     */
    private fun checkPermission(): arrow.core.Either<PermissionDeniedException, Unit> =
      when (ContextCompat.checkSelfPermission(this, getPermissionFromIntent().systemPermission)) {
          PackageManager.PERMISSION_GRANTED -> arrow.core.Either.Right(Unit)
          else -> arrow.core.Either.Left(PermissionDeniedException(getPermissionFromIntent()))
      }

    /**
     * API 33 and up use the typed getSerializableExtra overload, while older versions cast. In
     * both cases a missing extra, or one of another type, throws IllegalArgumentException.
     */
    private fun getPermissionFromIntent() =
      (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          intent.getSerializableExtra(EXTRA_PERMISSION, AppPermission::class.java)
      } else {
          intent.getSerializableExtra(EXTRA_PERMISSION) as? AppPermission
      }) ?: throw IllegalArgumentException("Permission must not be null.")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        when (checkPermission()) {
            is arrow.core.Either.Right -> PermissionResultCallbackHolder.resultCallback?.invoke(
              PermissionGrantState.GRANTED
            )

            is arrow.core.Either.Left -> PermissionResultCallbackHolder.resultCallback?.invoke(
              PermissionGrantState.DENIED
            )
        }

        // Runs after either branch, even when resultCallback is null.
        finish()
    }

    companion object {

      internal const val EXTRA_PERMISSION = "extra:permission"

    }

}
