/*
 * Builds the application's root DI container by running AppDiModuleInit.
 */
package app.di

import org.kodein.di.DI

val getAppDi: DI = DI(init = AppDiModuleInit)
