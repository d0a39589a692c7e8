/*
 * Supplies KycRepositoryImpl to a Kodein no-argument binding. It resolves the untagged
 * app.data.repository.KycRepository, imported here as KycDataRepository, and wraps it in a new
 * instance.
 */
package app.di20

import app.data.repository.KycRepository as KycDataRepository
import Ui.KycRepositoryImpl
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import org.kodein.type.typeToken

internal object HolderProvider : Lambda<KycRepositoryImpl>(1), Function1<NoArgBindingDI<out Any>, KycRepositoryImpl> {
    override fun invoke(provider: NoArgBindingDI<out Any>): KycRepositoryImpl {
        val token = org.kodein.type.generic<KycDataRepository>()
        val manager = provider.directDI.Instance(token, null) as KycDataRepository
        return KycRepositoryImpl(manager)
    }
}
