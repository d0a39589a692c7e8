/*
 * Contract for fetching the project configuration remotely and reading back the latest available
 * copy.
 */
package sytanor

import result.Result2
import app.projectconfig.domain.RemoteProjectConfiguration
import app.projectconfig.domain.ValueFormat

interface SytaNor {
    fun loadProjectConfiguration(): Result2<ValueFormat, Unit>
    fun getCachedProjectConfiguration(): Result2<ValueFormat, RemoteProjectConfiguration>
}
