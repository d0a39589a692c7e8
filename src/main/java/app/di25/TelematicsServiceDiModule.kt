/*
 * Declares a named Kodein module with an empty body, so importing it adds no bindings.
 */
package app.di25

import org.kodein.di.DI

object TelematicsServiceDiModule {

    val module = DI.Module("TelematicsServiceModule") {

    }
}
