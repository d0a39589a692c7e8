/*
 * Builds a NotificationH from a Context and a DateFormatter, resolved in that order because
 * arguments are evaluated left to right. For each argument, a TypeReference subclass is
 * instantiated so that its superType carries the full type. That type is wrapped as a JVM token
 * together with its raw class and looked up without a tag.
 */
package app.bindings

import android.content.Context
import app.format.DateFormatter
import app.notification5.NotificationH
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Provider; each dependency is looked up in the container by its generic type token
internal object CacheStoreBinding : (NoArgBindingDI) -> NotificationH {
    /**
     * Creates a new NotificationH on every call. If either untagged binding is missing, the lookup
     * fails and nothing is built.
     */
    override fun invoke(b: NoArgBindingDI) =
        NotificationH(
            b.directDI.Instance(
                org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ContextTypeToken().superType) as JVMTypeToken<Context>, Context::class.java),
                null,
            ) as Context,
            b.directDI.Instance(
                org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(CacheStoreConfigToken().superType) as JVMTypeToken<DateFormatter>, DateFormatter::class.java),
                null,
            ) as DateFormatter,
        )
}
