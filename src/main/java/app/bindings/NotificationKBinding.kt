/*
 * Builds a NotificationK from two dependencies resolved from the container, a Context and a
 * DateFormatter. Each dependency is looked up through its own TypeReference subclass in this
 * package.
 */
package app.bindings

import android.content.Context
import app.format.DateFormatter
import app.notification5.NotificationK
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Each invocation repeats both lookups, Context first and then DateFormatter, and returns a new
 * NotificationK. If either lookup fails, no NotificationK is built.
 */
internal val notificationKBinding: NoArgBindingDI.() -> NotificationK = {
    // Each dependency is resolved through its own generic type token, without a tag.
    val context: Context = directDI.Instance(
        org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(NotificationKContextTypeToken().superType) as JVMTypeToken<Context>, Context::class.java),
        null
    )
    val dateFormatter: DateFormatter = directDI.Instance(
        org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(NotificationKDateFormatterTypeToken().superType) as JVMTypeToken<DateFormatter>, DateFormatter::class.java),
        null
    )
    NotificationK(
        context = context,
        dateFormatter = dateFormatter
    )
}
