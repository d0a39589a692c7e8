/*
 * Reads the cached project configuration from the repository, rewrapping success and logging the
 * error value before returning Failure; the legal-URL, has-projects and enabled checks all call
 * it.
 */
package remoteconfig

import sytanor.SytaNor
import logging.Logger
import result.Result2.Failure
import result.Result2.Success

class GetRemoteProjectConfigurationUseCase(
    private val repository: SytaNor
) {

    fun getRemoteProjectConfiguration() =
        when (val result = repository.getCachedProjectConfiguration()) {
            is Success -> Success(value = result.value)
            is Failure -> {
                Logger.error("Error getting RemoteProjectConfiguration: ${result.value}")
                Failure(result.value)
            }
        }
}
