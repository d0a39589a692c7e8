/*
 * Builds LoginUseCase2 for a Kodein no-argument binding. It resolves AuthRepository2,
 * SessionManager and UserServiceRepository, each untagged, from directDI. Each lookup result is
 * cast to its requested type and passed positionally, in that order, to the constructor.
 */
package app.di20

import Ui.AuthRepository2
import Ui.SessionManager
import Ui.UserServiceRepository
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import org.kodein.type.typeToken
import auth.usecase.LoginUseCase2

internal object SessionProvider2 : Lambda<LoginUseCase2>(1), Function1<NoArgBindingDI<Any>, LoginUseCase2> {
    override fun invoke(builder: NoArgBindingDI<Any>): LoginUseCase2 {
        val token = org.kodein.type.generic<AuthRepository2>()
        val manager = builder.directDI.Instance(token, null) as AuthRepository2
        val token1 = org.kodein.type.generic<SessionManager>()
        val manager1 = builder.directDI.Instance(token1, null) as SessionManager
        var result2 = builder.directDI.Instance(org.kodein.type.generic<UserServiceRepository>(), null)
        val result = result2 as UserServiceRepository
        return LoginUseCase2(manager, manager1, result)
    }
}
