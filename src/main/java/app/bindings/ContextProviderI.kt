/*
 * Builds a NoDataAltNotice around the Context held in the Kodein container, as the body of a
 * no-argument binding.
 */
package app.bindings

import android.content.Context
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.typeToken
import app.notification5.NoDataAltNotice
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference

object ContextProviderI: (NoArgBindingDI) -> NoDataAltNotice {
    override fun invoke(bindProvider: NoArgBindingDI): NoDataAltNotice {
        // The null tag means only an untagged Context binding can satisfy this lookup.
        val context = bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ContextTypeTokenI().superType) as JVMTypeToken<Context>, Context::class.java), null) as Context
        return NoDataAltNotice(context)
    }

    /**
     * Subclassing fixes Context as the generic argument, so superType yields the exact type
     * requested in invoke.
     */
    class ContextTypeTokenI : TypeReference<Context>()

}
