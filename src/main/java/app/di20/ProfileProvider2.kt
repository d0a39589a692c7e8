/*
 * Wraps an untagged ProfileApi from the container in a new repository. The alias
 * ProfileDataRepositoryImpl names app.data.repository.ProfileRepositoryImpl, not the
 * data.ProfileDataRepositoryImpl that LocationToken1 captures, so the two names must not be read
 * as one.
 */
package app.di20

import app.data.repository.ProfileRepositoryImpl as ProfileDataRepositoryImpl
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import org.kodein.type.typeToken
import seat.code.galnotec.api.profile.ProfileApi

/**
 * Takes the NoArgBindingDI<Any> provider form, like HolderProvider, and builds ProfileDataRepositoryImpl from a
 * ProfileApi.
 */
internal object ProfileProvider2 : Lambda<ProfileDataRepositoryImpl>(1), Function1<NoArgBindingDI<out Any>, ProfileDataRepositoryImpl> {
    override fun invoke(provider: NoArgBindingDI<out Any>): ProfileDataRepositoryImpl {
        val token = org.kodein.type.generic<ProfileApi>()
        val manager = provider.directDI.Instance(token, null) as ProfileApi
        return ProfileDataRepositoryImpl(manager)
    }
}
