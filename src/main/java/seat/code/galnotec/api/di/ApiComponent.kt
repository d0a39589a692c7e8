/*
 * Builds a Kodein DI container that holds exceptionsModule's bindings.
 */
package seat.code.galnotec.api.di

import app.di30.exceptionsModule
import org.kodein.di.DI

/**
 * Declared var, so the container can be reassigned.
 */
var apiComponent = DI {
    import(exceptionsModule)
}
