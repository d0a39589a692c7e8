/*
 * Fetches the project configuration from ProjectConfigurationApi and maps it to the domain
 * RemoteProjectConfiguration with toProjectConfiguration. Non-fatal throwables from the call or
 * the mapping are caught, logged through Logger2.e and turned into ValueFormat.Number. Fatal ones
 * are rethrown by nonFatalOrThrow.
 */
package app.projectconfiguration

import app.config.mapping.toProjectConfiguration
import logging.Logger as Logger2
import app.projectconfig.domain.RemoteProjectConfiguration
import app.projectconfig.domain.ValueFormat
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import seat.code.galnotec.api.projectconfiguration.ProjectConfigurationApi

class RemoteProjectConfigurationDataSource(
    private val projectConfigurationApi: ProjectConfigurationApi
) : RemoteProjectConfigurationSource {
    override fun getProjectConfiguration(): Either<ValueFormat, RemoteProjectConfiguration> {
        val result: Either<Throwable, RemoteProjectConfiguration> = try {
            val remoteConfiguration = projectConfigurationApi.getProjectConfiguration()
            // The mapping sits inside the try, so a mapping exception is handled the same way as a
            // failed API call.
            remoteConfiguration.toProjectConfiguration().right()
        } catch (error: Throwable) {
            error.nonFatalOrThrow().left()
        }
        return when (result) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> {
                Logger2.e("Error getting RemoteProjectConfiguration from API: ${result.value}")
                Either.Left(ValueFormat.Number)
            }
        }
    }
}
