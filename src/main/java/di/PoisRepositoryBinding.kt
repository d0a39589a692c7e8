package di

import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import seat.code.galnotec.api.pois.PoisApi
import app.store.PoisRemoteRepository
import app.store.PoisRepository

// Resolves the dependency from the container by its generic type token.
internal fun PoisRepositoryBinding(): (d_2<Any>) -> PoisRepository = { it: d_2<Any> ->
    val current = it.directDI
    PoisRemoteRepository(current.Instance(org.kodein.type.generic<PoisApi>(), null) as PoisApi)
}
