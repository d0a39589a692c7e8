/*
 * Builds a NotificationA around the container's Context, as the body of a no-argument Kodein
 * binding.
 */
package app.bindings

import android.content.Context
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.typeToken
import app.notification5.NotificationA
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference

object ContextProviderJ: (NoArgBindingDI) -> NotificationA {
    override fun invoke(bindProvider: NoArgBindingDI): NotificationA {
        // Context is resolved by its full generic type token with no tag, then cast back to
        // Context.
        val context = bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ContextTypeTokenJ().superType) as JVMTypeToken<Context>, Context::class.java), null) as Context
        return NotificationA(context)
    }

    /**
     * superType of this subclass carries Context, giving typeToken the type looked up in invoke.
     */
    class ContextTypeTokenJ : TypeReference<Context>()

}
