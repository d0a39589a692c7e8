/*
 * Declares a single fetch that yields either a ValueFormat on the left or the
 * RemoteProjectConfiguration.
 */
package app.projectconfiguration

import app.projectconfig.domain.RemoteProjectConfiguration
import app.projectconfig.domain.ValueFormat
import arrow.core.Either

interface RemoteProjectConfigurationSource {
    fun getProjectConfiguration(): Either<ValueFormat, RemoteProjectConfiguration>
}
