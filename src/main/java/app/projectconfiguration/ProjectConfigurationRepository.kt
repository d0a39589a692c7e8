/*
 * Declares saving and reading a RemoteProjectConfiguration. A failure is returned as a ValueFormat
 * on the left of an Either, and success as Unit or the configuration.
 */
package app.projectconfiguration

import app.projectconfig.domain.RemoteProjectConfiguration
import app.projectconfig.domain.ValueFormat
import arrow.core.Either

interface ProjectConfigurationRepository {
    fun saveProjectConfiguration(remoteProjectConfiguration: RemoteProjectConfiguration)
        : Either<ValueFormat, Unit>
    fun getProjectConfiguration(): Either<ValueFormat, RemoteProjectConfiguration>
}
