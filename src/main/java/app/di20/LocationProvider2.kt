package app.di20

import Ee.l_2
import Ui.AccountRepository
import org.kodein.di.bindings.NoArgBindingDI as d_2
import kotlin.jvm.internal.Lambda
import org.kodein.type.TypeReference as o_2
import org.kodein.type.typeToken
import auth.usecase.GetSsoAuthUseCase

/**
 * Builds GetSsoAuthUseCase from one AccountRepository, the same dependency type VehicleProvider2
 * resolves.
 */
internal object LocationProvider2 : Lambda<GetSsoAuthUseCase>(1), l_2<d_2, GetSsoAuthUseCase> {
    override fun invoke(builder: d_2): GetSsoAuthUseCase {
        val token = org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(LocationAccountRepositoryToken().superType), AccountRepository::class.java)
        val manager = builder.directDI.Instance(token, null) as AccountRepository
        return GetSsoAuthUseCase(manager)
    }
}

class LocationAccountRepositoryToken : o_2<AccountRepository>()
