package app.bindings

import app.profile5.ProfileUseCase
import app.push.devices.DevicesRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Provider; each dependency is looked up in the container by its generic type token
internal object SenaryBinding : (NoArgBindingDI) -> ProfileUseCase {
    /**
     * The only dependency is DevicesRepository. A null or mistyped result throws at the cast
     * instead of reaching ProfileUseCase.
     */
    override fun invoke(b: NoArgBindingDI) =
        ProfileUseCase(
            b.directDI.Instance(
                org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(SenaryTokenA().superType) as JVMTypeToken<DevicesRepository>, DevicesRepository::class.java),
                null,
            ) as DevicesRepository,
        )
}
