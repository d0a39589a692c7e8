/*
 * Unchecked exception that carries the AppPermission found not granted.
 */
package seat.code.emobility.core.permissions.model

import app.permission2.AppPermission

class PermissionDeniedException(private val permission: AppPermission) :
  java.lang.RuntimeException()
