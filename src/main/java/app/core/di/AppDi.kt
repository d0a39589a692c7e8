/*
 * Builds the root Kodein container from coreViewInternalModule, with binding overrides disallowed.
 */
package app.core.di

import org.kodein.di.DI

val appDi: DI = DI(allowSilentOverride = false) {
    import(coreViewInternalModule, allowOverride = false)
}
