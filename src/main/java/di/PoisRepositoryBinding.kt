package di

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import seat.code.galnotec.api.pois.PoisApi
import app.store.PoisRemoteRepository
import app.store.PoisRepository

// Resolves the dependency from the container by its generic type token.
internal fun PoisRepositoryBinding(): (NoArgBindingDI<Any>) -> PoisRepository = { it: NoArgBindingDI<Any> ->
    val current = it.directDI
    PoisRemoteRepository(current.Instance(org.kodein.type.generic<PoisApi>(), null) as PoisApi)
}
