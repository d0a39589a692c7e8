/*
 * Serves as the factory lambda for a Kodein no-argument SignOutUseCase binding. Each invoke looks
 * up the untagged AuthRepository2 through directDI and constructs a new use case around it.
 */
package app.di20

import Ui.AuthRepository2
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import org.kodein.type.typeToken
import auth.usecase.SignOutUseCase

/**
 * Builds SignOutUseCase from one AuthRepository2.
 */
internal object InvoiceProvider : Lambda<SignOutUseCase>(1), Function1<NoArgBindingDI<Any>, SignOutUseCase> {
    override fun invoke(builder: NoArgBindingDI<Any>): SignOutUseCase {
        val token = org.kodein.type.generic<AuthRepository2>()
        val manager = builder.directDI.Instance(token, null) as AuthRepository2
        return SignOutUseCase(manager)
    }
}

