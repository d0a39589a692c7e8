package app.di8

import app.domain.usecase.CollectMainStateWithServiceUseCase
import app.domain.usecase.ObserveMainStateUseCase
import auth.usecase.ObserveSessionUseCase
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken

/**
 * Combines two lookups; ObserveMainStateUseCase is resolved before ObserveSessionUseCase.
 */
internal object BindingX : Function1<d_2, CollectMainStateWithServiceUseCase> {
    override operator fun invoke(bind: d_2): CollectMainStateWithServiceUseCase {
        val fail = bind.b()
        val typeToken =
            org.kodein.type.typeToken(TokenXa().superType) as JVMTypeToken<ObserveMainStateUseCase>
        // A failure here stops the build before the session use case is requested.
        val observeMainStateUseCase: ObserveMainStateUseCase = fail.E(
            GenericJVMTypeTokenDelegate(typeToken, ObserveMainStateUseCase::class.java),
            null
        ) as ObserveMainStateUseCase
        val fail2 = bind.b()
        val typeToken2 =
            org.kodein.type.typeToken(TokenXb().superType) as JVMTypeToken<ObserveSessionUseCase>
        // Second lookup goes through a fresh bind.b() call with its own token.
        val observeSessionUseCase: ObserveSessionUseCase = fail2.E(
            GenericJVMTypeTokenDelegate(typeToken2, ObserveSessionUseCase::class.java),
            null
        ) as ObserveSessionUseCase
        // Positional arguments: order must follow the constructor's parameters.
        return CollectMainStateWithServiceUseCase(
            observeMainStateUseCase,
            observeSessionUseCase
        )
    }
}
