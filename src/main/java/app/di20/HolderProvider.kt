package app.di20

import Ee.l_2
import data.KycDataRepository
import Ui.KycRepositoryImpl
import org.kodein.di.bindings.NoArgBindingDI as i_2
import kotlin.jvm.internal.Lambda
import org.kodein.type.GenericJVMTypeTokenDelegate as d_2
import mh.r_2

/**
 * Builds KycRepositoryImpl from one KycDataRepository lookup; Lambda arity 1 matches invoke's
 * single parameter.
 */
internal object HolderProvider : Lambda<KycRepositoryImpl>(1), l_2<i_2<out Any>, KycRepositoryImpl> {
    override fun invoke(provider: i_2<out Any>): KycRepositoryImpl {
        val token = d_2(r_2.d(HolderKycRepositoryToken().superType), KycDataRepository::class.java)
        val manager = provider.b().E(token, null) as KycDataRepository
        return KycRepositoryImpl(manager)
    }
}
