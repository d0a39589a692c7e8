/*
 * Factory lambda for a Kodein no-argument binding that resolves the untagged AccountRepository and
 * builds GetSsoAuthUseCase from it. VehicleProvider2 follows the same pattern for SsoLoginUseCase.
 */
package app.di20

import Ui.AccountRepository
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import org.kodein.type.typeToken
import auth.usecase.GetSsoAuthUseCase

internal object LocationProvider2 : Lambda<GetSsoAuthUseCase>(1), Function1<NoArgBindingDI<Any>, GetSsoAuthUseCase> {
    override fun invoke(builder: NoArgBindingDI<Any>): GetSsoAuthUseCase {
        val token = org.kodein.type.generic<AccountRepository>()
        val manager = builder.directDI.Instance(token, null) as AccountRepository
        return GetSsoAuthUseCase(manager)
    }
}
