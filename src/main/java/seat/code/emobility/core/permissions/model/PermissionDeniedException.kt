package seat.code.emobility.core.permissions.model

import app.permission2.AppPermission

/**
 * Holds the denied permission, with no message or cause.
 */
internal class PermissionDeniedException(private val permission: AppPermission) :
  java.lang.RuntimeException()
