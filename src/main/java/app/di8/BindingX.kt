/*
 * Kodein binding factory that builds a CollectMainStateWithServiceUseCase from two use cases
 * resolved from the container: ObserveMainStateUseCase and ObserveSessionUseCase from the auth
 * package.
 */
package app.di8

import app.domain.usecase.CollectMainStateWithServiceUseCase
import app.domain.usecase.ObserveMainStateUseCase
import auth.usecase.ObserveSessionUseCase
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken

internal object BindingX : Function1<NoArgBindingDI<Any>, CollectMainStateWithServiceUseCase> {
    override operator fun invoke(bind: NoArgBindingDI<Any>): CollectMainStateWithServiceUseCase {
        val fail = bind.directDI
        // This lookup runs first, so a failure here stops invoke before the session use case is
        // requested.
        val observeMainStateUseCase: ObserveMainStateUseCase = fail.Instance(
            org.kodein.type.generic<ObserveMainStateUseCase>(),
            null
        ) as ObserveMainStateUseCase
        val fail2 = bind.directDI
        // Second lookup goes through a fresh bind.directDI call with its own token.
        val observeSessionUseCase: ObserveSessionUseCase = fail2.Instance(
            org.kodein.type.generic<ObserveSessionUseCase>(),
            null
        ) as ObserveSessionUseCase
        // Each invoke creates a new instance, and the resolved dependencies are not held by this
        // object.
        return CollectMainStateWithServiceUseCase(
            observeMainStateUseCase,
            observeSessionUseCase
        )
    }
}
