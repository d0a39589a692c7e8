package di

import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import seat.code.galnotec.api.pois.PoisApi
import app.store.PoisRemoteRepository
import app.store.PoisRepository

// Resolves the dependency from the container by its generic type token.
internal fun PoisRepositoryBinding(): (d_2) -> PoisRepository = { it: d_2 ->
    val current = it.b()
    PoisRemoteRepository(current.E(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(PoisApiTypeReference().superType) as JVMTypeToken<PoisApi>, PoisApi::class.java), null) as PoisApi)
}
