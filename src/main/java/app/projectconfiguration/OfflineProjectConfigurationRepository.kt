package app.projectconfiguration

import app.config.mapping.toDomain
import app.config.mapping.toPersisted
import app.offline.OfflineStorage
import app.projectconfig.domain.RemoteProjectConfiguration
import app.projectconfig.domain.ValueFormat
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right

class OfflineProjectConfigurationRepository(
    private val offlinePreferences: OfflineStorage
): ProjectConfigurationRepository {
    override fun saveProjectConfiguration(
        remoteProjectConfiguration: RemoteProjectConfiguration
    ): Either<ValueFormat, Unit> {
        val result: Either<Throwable, Unit> = try {
            val persistedConfig = remoteProjectConfiguration.toPersisted()
            offlinePreferences.saveAppConfiguration(persistedConfig)
            Unit.right()
        } catch (error: Throwable) {
            // Non-fatal failures from conversion or saving become a Left, and fatal ones are
            // rethrown; any Left then becomes ValueFormat.Email.
            error.nonFatalOrThrow().left()
        }
        return when (result) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(ValueFormat.Email)
        }
    }

    override fun getProjectConfiguration(): Either<ValueFormat, RemoteProjectConfiguration> {
        return try {
            val persistedConfig = offlinePreferences.getAppConfiguration()
            val remoteConfig: RemoteProjectConfiguration? = persistedConfig?.let{
                it.toDomain()
            }
            if (remoteConfig != null) remoteConfig.right()
            else ValueFormat.DateValue.left()
        } catch (error: Throwable) {
            // Any Throwable thrown while reading or mapping is caught here and yields
            // ValueFormat.Text.
            ValueFormat.Text.left()
        }
    }
}
