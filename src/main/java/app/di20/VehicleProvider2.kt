/*
 * Factory lambda for a Kodein no-argument SsoLoginUseCase binding. It resolves the untagged
 * AccountRepository through directDI and constructs the use case, as LocationProvider2 does for
 * GetSsoAuthUseCase.
 */
package app.di20

import Ui.AccountRepository
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import org.kodein.type.typeToken
import auth.usecase.SsoLoginUseCase

internal object VehicleProvider2 : Lambda<SsoLoginUseCase>(1), Function1<NoArgBindingDI<Any>, SsoLoginUseCase> {
    override fun invoke(builder: NoArgBindingDI<Any>): SsoLoginUseCase {
        val token = org.kodein.type.generic<AccountRepository>()
        val manager = builder.directDI.Instance(token, null) as AccountRepository
        return SsoLoginUseCase(manager)
    }
}
