/*
 * Declares a named Kodein module whose bindings come from BookingOptionsApiModuleLambda.
 */
package seat.code.galnotec.api.bookingoptions.di

import org.kodein.di.DI

val bookingOptionsApiModule = DI.Module("bookingOptionsApiModule", init = BookingOptionsApiModuleLambda())
