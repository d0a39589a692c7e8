package app.bindings

import android.content.Context
import org.kodein.di.bindings.NoArgBindingDI as d_2
import mh.r_2
import app.notification5.NoDataNotice
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference

object ContextProviderK: (d_2) -> NoDataNotice {
    /**
     * Each call resolves Context and builds a new NoDataNotice around it.
     */
    override fun invoke(bindProvider: d_2): NoDataNotice {
        val context = bindProvider.b().E(org.kodein.type.GenericJVMTypeTokenDelegate(r_2.d(ContextTypeTokenK().superType) as JVMTypeToken<Context>, Context::class.java), null) as Context
        return NoDataNotice(context)
    }

    /**
     * Subclass exists so superType yields Context as the generic argument at runtime.
     */
    class ContextTypeTokenK : TypeReference<Context>()

}
