/*
 * Provides the Ui-package UserPermissionsRepositoryImpl to a Kodein no-argument binding, built
 * around app.data.repository.UserPermissionsRepository under its import alias. InvoiceToken1
 * captures this same returned type, while InvoiceToken0 captures the domain-layer
 * UserPermissionsRepository, a name from another package.
 */
package app.di20

import app.data.repository.UserPermissionsRepository as UserPermissionsDataRepository
import Ui.UserPermissionsRepositoryImpl
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import org.kodein.type.typeToken

/**
 * Wraps the single resolved UserPermissionsDataRepository in UserPermissionsRepositoryImpl, taking
 * a NoArgBindingDI<Any> provider like HolderProvider.
 */
internal object TrackerProvider : Lambda<UserPermissionsRepositoryImpl>(1), Function1<NoArgBindingDI<out Any>, UserPermissionsRepositoryImpl> {
    override fun invoke(provider: NoArgBindingDI<out Any>): UserPermissionsRepositoryImpl {
        val token = org.kodein.type.generic<UserPermissionsDataRepository>()
        val manager = provider.directDI.Instance(token, null) as UserPermissionsDataRepository
        return UserPermissionsRepositoryImpl(manager)
    }
}
