/*
 * Fetches the user's permissions and keeps only the service id and the missing requirements of its
 * USAGE permission. Errors are mapped to a Visibility. Both a missing service id and an API error
 * pass through the same catch, so they share one classification path.
 */
package app.data.repository

import app.error.NotFoundError
import app.mapper.toMissingRequirement
import app.model.UserPermissions
import app.screen2.Visibility
import logging.Logger as Logger2
import result.ErrorMapper
import result.Result2
import result.failure
import result.success
import seat.code.galnotec.api.userpermissions.UserPermissionsApi
import seat.code.galnotec.api.userpermissions.model.UserPermissionsApiModel

internal class UserPermissionsRepositoryImpl(
    private val userPermissionsApi: UserPermissionsApi
) : UserPermissionsRepository {

    override fun getUserPermissions(): Result2<Visibility, UserPermissions> {
        val attempt: Result2<Throwable, UserPermissions> = try {
            val serviceModel = userPermissionsApi.getUserPermissions().service
            // A missing service ID is reported as IllegalArgumentException
            if (serviceModel?.id == null) {
                // The throw happens inside try, so it reaches the catch. The null check also lets
                // the compiler treat serviceModel and its id as non-null below.
                throw IllegalArgumentException("Service ID is null")
            }

            // Only the first permission named USAGE is used, and any later duplicates are ignored.
            val usagePermission = serviceModel.permissions
                .firstOrNull { it.name == UserPermissionsApiModel.PermissionName.USAGE }
            // Entries for which toMissingRequirement returns null are dropped. For example, three
            // raw entries with one unknown give a two-item list.
            val missingRequirements =
                usagePermission?.missingRequirements?.mapNotNull { it.toMissingRequirement() }

            UserPermissions(
                serviceId = serviceModel.id,
                missingUsageRequirements = if (usagePermission == null || missingRequirements == null) {
                    emptyList()
                } else {
                    missingRequirements
                }
            ).success()
        } catch (e: Throwable) {
            ErrorMapper.map(e).failure()
        }
        return when (attempt) {
            is Result2.Success -> Result2.Success(attempt.value)
            is Result2.Failure -> {
                val error = attempt.value
                // Failures are logged before classification, using Logger2.log rather than
                // logError.
                Logger2.log("Error while fetching user permissions: $error")

                // IllegalArgumentException and NotFoundError give Visibility.Hidden, and any other
                // mapped error gives Visibility.Visible. If ErrorMapper wraps the
                // IllegalArgumentException thrown above, it ends as Visible.
                Result2.Failure(
                    if (error is IllegalArgumentException || error is NotFoundError)
                        Visibility.Hidden
                    else
                        Visibility.Visible
                )
            }
        }
    }
}
