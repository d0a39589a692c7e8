package app.bindings

import android.content.Context
import app.notification5.NotificationG
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Runs on a d_2 receiver; each call repeats the Context lookup and builds a new NotificationG.
 */
internal val notificationGBinding: d_2.() -> NotificationG = {
    // Resolve the Context through a generic type token, without a tag.
    val context: Context = directDI.Instance(
        org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(NotificationGContextTypeToken().superType) as JVMTypeToken<Context>, Context::class.java),
        null
    )
    NotificationG(
        context = context
    )
}
