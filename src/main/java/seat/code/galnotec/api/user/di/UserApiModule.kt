package seat.code.galnotec.api.user.di

import org.kodein.di.DI

/**
 * Declares a named Kodein module whose bindings come from UserApiModuleBuilder.
 */
val userApiModule = DI.Module("userApiModule", init = UserApiModuleBuilder())
