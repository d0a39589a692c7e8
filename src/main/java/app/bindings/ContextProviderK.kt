/*
 * Builds a NoDataNotice around the Context resolved from the Kodein container, as the body of a
 * no-argument binding.
 */
package app.bindings

import android.content.Context
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.typeToken
import app.notification5.NoDataNotice
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference

object ContextProviderK: (NoArgBindingDI) -> NoDataNotice {
    override fun invoke(bindProvider: NoArgBindingDI): NoDataNotice {
        // Only an untagged Context binding matches, since the tag passed is null.
        val context = bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ContextTypeTokenK().superType) as JVMTypeToken<Context>, Context::class.java), null) as Context
        return NoDataNotice(context)
    }

    /**
     * Captures Context as the generic argument, so superType gives the type requested in invoke.
     */
    class ContextTypeTokenK : TypeReference<Context>()

}
