/*
 * Supplies the crash reporter binding that the app container imports.
 */
package app.di30

import app.crashreporting.CrashReporter
import app.crashreporting.CrashlyticsReporter
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

val exceptionsModule = DI.Module(
    name = "ExceptionsModule",
    allowSilentOverride = false) {

    // Created on first request, then shared by every later lookup.
    bind<CrashReporter>() with singleton { CrashlyticsReporter() }
}
