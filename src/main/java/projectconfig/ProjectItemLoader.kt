/*
 * Loads the remote project configuration and turns its fields into profile field configurations. A
 * failed load becomes a ProfileAccess failure. Otherwise the mapped, known-typed fields form the
 * success list.
 */
package projectconfig

import app.api.mapping.toSearchRequest
import app.profile3.ProfileAccess
import app.profile3.ProfileFieldConfiguration
import app.profile3.ProfileFieldType
import app.projectconfig.domain.ValueFormat
import result.Result2
import remoteconfig.GetRemoteProjectConfigurationUseCase

class ProjectItemLoader(
    private val getRemoteProjectConfigurationUseCase: GetRemoteProjectConfigurationUseCase,
) {
    internal fun loadProjectItems(): Result2<ProfileAccess, List<ProfileFieldConfiguration>> {
        // If the request fails with ValueFormat.Number, the failure carries Granted. Any other
        // failure value carries Denied. Either way the result stays a Failure.
        val accessResult = when (
            val configurationRequestResult = getRemoteProjectConfigurationUseCase.getRemoteProjectConfiguration()
        ) {
            is Result2.Success -> Result2.Success(configurationRequestResult.value)
            is Result2.Failure -> Result2.Failure(
                if (configurationRequestResult.value == ValueFormat.Number) {
                    ProfileAccess.Granted
                } else {
                    ProfileAccess.Denied
                }
            )
        }
        // Each field is mapped with toSearchRequest before the type check. An empty field list
        // gives an empty success list.
        return when (accessResult) {
            // Fields of an unknown type are left out.
            is Result2.Success -> Result2.Success(
                accessResult.value.fields
                    .map { field -> field.toSearchRequest() }
                    .filter { item -> item.type != ProfileFieldType.UNKNOWN }
            )
            is Result2.Failure -> accessResult
        }
    }
}
