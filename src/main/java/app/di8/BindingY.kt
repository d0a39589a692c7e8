package app.di8

import app.domain.usecase.GetPoisUseCase
import app.repository.PoiRepository
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken

/**
 * Each invoke builds a new GetPoisUseCase over a looked-up PoiRepository.
 */
internal object BindingY : Function1<d_2, GetPoisUseCase> {
    override operator fun invoke(bind: d_2): GetPoisUseCase {
        val fail = bind.b()
        val typeToken = org.kodein.type.typeToken(TokenYa().superType) as JVMTypeToken<PoiRepository>
        // The cast throws if the lookup returns null or another type.
        val repository: PoiRepository = fail.E(
            GenericJVMTypeTokenDelegate(typeToken, PoiRepository::class.java),
            null
        ) as PoiRepository
        return GetPoisUseCase(repository)
    }
}
