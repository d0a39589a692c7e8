package app.di20

import Ee.l_2
import Ui.SessionManager
import org.kodein.di.bindings.NoArgBindingDI as d_2
import kotlin.jvm.internal.Lambda
import org.kodein.type.TypeReference as o_2
import org.kodein.type.typeToken
import auth.usecase.ValidateSessionUseCase

/**
 * Receives an hh.d_2 builder and resolves one SessionManager for ValidateSessionUseCase.
 */
internal object ChargerProvider : Lambda<ValidateSessionUseCase>(1), l_2<d_2<Any>, ValidateSessionUseCase> {
    override fun invoke(builder: d_2<Any>): ValidateSessionUseCase {
        // mh.d_2 is fully qualified here because the imported d_2 is hh.d_2.
        val token = org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ChargerSessionManagerToken().superType), SessionManager::class.java)
        val manager = builder.directDI.Instance(token, null) as SessionManager
        return ValidateSessionUseCase(manager)
    }
}

class ChargerSessionManagerToken : o_2<SessionManager>()
