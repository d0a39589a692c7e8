/*
 * Kodein binding factory: each invoke resolves the untagged PoiRepository via bind.directDI and
 * returns a new GetPoisUseCase built on it.
 */
package app.di8

import app.domain.usecase.GetPoisUseCase
import app.repository.PoiRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken

internal object BindingY : Function1<NoArgBindingDI<Any>, GetPoisUseCase> {
    override operator fun invoke(bind: NoArgBindingDI<Any>): GetPoisUseCase {
        val fail = bind.directDI
        // The cast throws ClassCastException on a mismatched result.
        val repository: PoiRepository = fail.Instance(
            org.kodein.type.generic<PoiRepository>(),
            null
        ) as PoiRepository
        return GetPoisUseCase(repository)
    }
}
