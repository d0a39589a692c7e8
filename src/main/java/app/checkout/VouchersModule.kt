/*
 * Packages VouchersBindings as a named module that rejects silent overrides.
 */
package app.checkout

import org.kodein.di.DI

val vouchersModule = DI.Module(name = "vouchersModule", allowSilentOverride = false, init = VouchersBindings)
