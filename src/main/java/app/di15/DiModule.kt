/*
 * Holds a DI container that DiModuleConfig fills in on first access.
 */
package app.di15

import org.kodein.di.DI

object DiModule {

    val module = DI.lazy(init = DiModuleConfig)
}
