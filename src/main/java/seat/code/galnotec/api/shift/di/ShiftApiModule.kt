package seat.code.galnotec.api.shift.di

import org.kodein.di.DI

/**
 * Declares a named Kodein module whose bindings come from ShiftApiBindings.
 */
val shiftApiModule = DI.Module("shiftApiModule", init = ShiftApiBindings)
