package app.di20

import Ee.l_2
import domain.AuthRepository2
import org.kodein.di.bindings.NoArgBindingDI as d_2
import kotlin.jvm.internal.Lambda
import org.kodein.type.TypeReference as o_2
import org.kodein.type.typeToken
import auth.usecase.SignOutUseCase

/**
 * Builds SignOutUseCase from one AuthRepository2 and uses its own token class rather than
 * SessionProvider2's.
 */
internal object InvoiceProvider : Lambda<SignOutUseCase>(1), l_2<d_2, SignOutUseCase> {
    override fun invoke(builder: d_2): SignOutUseCase {
        val token = org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(InvoiceAuthRepositoryToken().superType), AuthRepository2::class.java)
        val manager = builder.directDI.Instance(token, null) as AuthRepository2
        return SignOutUseCase(manager)
    }
}

class InvoiceAuthRepositoryToken : o_2<AuthRepository2>()
