/*
 * Builds the app-wide Kodein container, refusing any binding override.
 */
package app.di30

import org.kodein.di.DI

val di: DI = DI {
    import(exceptionsModule, allowOverride = false)
}
