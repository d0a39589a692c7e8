package app.bindings

import android.content.Context
import app.notification5.NotificationC
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Runs on a NoArgBindingDI receiver; each call repeats the Context lookup and builds a new NotificationC.
 */
internal val notificationCBinding: NoArgBindingDI.() -> NotificationC = {
    // Resolve the Context through a generic type token, without a tag.
    val context: Context = directDI.Instance(
        org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(NotificationCContextTypeToken().superType) as JVMTypeToken<Context>, Context::class.java),
        null
    )
    NotificationC(
        context = context
    )
}
