/*
 * Builds a ValidateSessionUseCase for a Kodein no-argument binding. Unlike the sibling providers
 * that call generic(), it forms its lookup token from the superType of a fresh
 * ChargerSessionManagerToken, wrapped together with the SessionManager class.
 */
package app.di20

import Ee.l_2
import Ui.SessionManager
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import org.kodein.type.TypeReference
import org.kodein.type.typeToken
import auth.usecase.ValidateSessionUseCase

/**
 * Receives a NoArgBindingDI builder and resolves one SessionManager for ValidateSessionUseCase.
 */
internal object ChargerProvider : Lambda<ValidateSessionUseCase>(1), l_2<NoArgBindingDI<Any>, ValidateSessionUseCase> {
    override fun invoke(builder: NoArgBindingDI<Any>): ValidateSessionUseCase {
        // GenericJVMTypeTokenDelegate is fully qualified here.
        val token = org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ChargerSessionManagerToken().superType), SessionManager::class.java)
        // A null tag selects the untagged binding; the cast then fixes the type.
        val manager = builder.directDI.Instance(token, null) as SessionManager
        return ValidateSessionUseCase(manager)
    }
}

/**
 * ChargerProvider reads this token's superType to build its lookup token.
 */
class ChargerSessionManagerToken : TypeReference<SessionManager>()
