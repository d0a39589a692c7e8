package app.di20

import Ee.l_2
import Ui.AccountRepository
import org.kodein.di.bindings.NoArgBindingDI as d_2
import kotlin.jvm.internal.Lambda
import org.kodein.type.TypeReference as o_2
import org.kodein.type.typeToken
import auth.usecase.SsoLoginUseCase

/**
 * Builds SsoLoginUseCase from one AccountRepository using a token class separate from
 * LocationProvider2's.
 */
internal object VehicleProvider2 : Lambda<SsoLoginUseCase>(1), l_2<d_2, SsoLoginUseCase> {
    override fun invoke(builder: d_2): SsoLoginUseCase {
        val token = org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(VehicleAccountRepositoryToken().superType), AccountRepository::class.java)
        val manager = builder.directDI.Instance(token, null) as AccountRepository
        return SsoLoginUseCase(manager)
    }
}

/**
 * A separate AccountRepository token from LocationAccountRepositoryToken.
 */
class VehicleAccountRepositoryToken : o_2<AccountRepository>()
