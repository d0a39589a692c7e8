package app.bindings

import app.profile5.ProfileUseCase
import app.push.devices.DevicesRepository
import hh.d_2
import mh.JVMTypeToken
import mh.r_2

// Provider; each dependency is looked up in the container by its generic type token
internal object SenaryBinding : (d_2) -> ProfileUseCase {
    /**
     * The only dependency is DevicesRepository. A null or mistyped result throws at the cast
     * instead of reaching ProfileUseCase.
     */
    override fun invoke(b: d_2) =
        ProfileUseCase(
            b.b().E(
                mh.d_2(r_2.d(SenaryTokenA().superType) as JVMTypeToken<DevicesRepository>, DevicesRepository::class.java),
                null,
            ) as DevicesRepository,
        )
}
