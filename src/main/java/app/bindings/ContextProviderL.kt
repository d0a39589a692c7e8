/*
 * Builds a NotificationD around the Context held in the Kodein container, as the body of a
 * no-argument binding.
 */
package app.bindings

import android.content.Context
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.typeToken
import app.notification5.NotificationD
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference

object ContextProviderL: (NoArgBindingDI) -> NotificationD {
    override fun invoke(bindProvider: NoArgBindingDI): NotificationD {
        // Lookup uses a null tag, so the Context must be bound without a tag.
        val context = bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ContextTypeTokenL().superType) as JVMTypeToken<Context>, Context::class.java), null) as Context
        return NotificationD(context)
    }

    /**
     * superType of this subclass carries Context, the type handed to typeToken in invoke.
     */
    class ContextTypeTokenL : TypeReference<Context>()

}
