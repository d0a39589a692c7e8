/*
 * Captures ResultLauncherBinder as a Kodein type reference for runtime lookup.
 */
package app.di.scanner

import app.launcher.ResultLauncherBinder
import org.kodein.type.TypeReference

class ScanRepositoryTypeToken : TypeReference<ResultLauncherBinder>()
