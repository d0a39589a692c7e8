/*
 * Reports whether the remote configuration lists any documents; a configuration that fails to load
 * counts as false, as does an empty list.
 */
package remoteconfig

import result.Result2.Failure
import result.Result2.Success

class HasProjectsUseCase(
    private val getRemoteProjectConfigurationUseCase: GetRemoteProjectConfigurationUseCase
) {

    fun hasProjects(): Boolean {
        return when (val result = getRemoteProjectConfigurationUseCase.getRemoteProjectConfiguration()) {
            is Failure -> false
            is Success -> result.value.documents.isNotEmpty()
        }
    }
}
