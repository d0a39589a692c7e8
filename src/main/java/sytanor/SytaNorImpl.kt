/*
 * Loads the project configuration from a remote source, keeps it in memory and persists it to a
 * local repository. Reads prefer the in-memory copy and fall back to the repository, so until a
 * load succeeds, every read goes to local storage.
 */
package sytanor

import arrow.core.Either
import result.Result2
import app.projectconfig.domain.RemoteProjectConfiguration
import app.projectconfig.domain.ValueFormat
import app.projectconfiguration.ProjectConfigurationRepository
import app.projectconfiguration.RemoteProjectConfigurationSource

class SytaNorImpl(
    private val remoteSource: RemoteProjectConfigurationSource,
    private val localSource: ProjectConfigurationRepository
) : SytaNor {

    // Last configuration loaded from the remote source; served before the local copy.
    private var cachedConfiguration:  RemoteProjectConfiguration? = null

    override fun loadProjectConfiguration(): Result2<ValueFormat, Unit> {
       // Cleared first so that a failed remote fetch makes reads fall back to the stored copy
       // instead of an earlier cached value.
       cachedConfiguration = null
        val projectConfig = remoteSource.getProjectConfiguration()
        return when (projectConfig) {
            is Either.Left -> Result2.Failure(projectConfig.value)
            is Either.Right -> {
                // Cached before saving, so even if the save fails and the load reports failure,
                // later reads still return this fresh value.
                cachedConfiguration = projectConfig.value
                localSource.saveProjectConfiguration(projectConfig.value).fold({ Result2.Failure(it) }, { Result2.Success(it) })
            }
        }
    }

    override fun getCachedProjectConfiguration(): Result2<ValueFormat,  RemoteProjectConfiguration> =
        cachedConfiguration?.let {
            Result2.Success(it)
        } ?: run {
            localSource.getProjectConfiguration().fold({ Result2.Failure(it) }, { Result2.Success(it) })
        }
}
