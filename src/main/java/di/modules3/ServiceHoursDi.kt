/*
 * Packages the service hours bindings as one importable Kodein module named serviceHours.
 */
package di.modules3

import org.kodein.di.DI

val module = DI.Module("serviceHours", init = ServiceHoursDiBindings)
