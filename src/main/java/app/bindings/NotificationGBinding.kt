package app.bindings

import android.content.Context
import app.notification5.NotificationG
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Runs on a NoArgBindingDI receiver; each call repeats the Context lookup and builds a new NotificationG.
 */
internal val notificationGBinding: NoArgBindingDI.() -> NotificationG = {
    // Resolve the Context through a generic type token, without a tag.
    val context: Context = directDI.Instance(
        org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(NotificationGContextTypeToken().superType) as JVMTypeToken<Context>, Context::class.java),
        null
    )
    NotificationG(
        context = context
    )
}
