package app.bindings

import android.content.Context
import app.notification5.ExpirationDaysNotice
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Runs on a NoArgBindingDI receiver; each call repeats the Context lookup and builds a new
 * ExpirationDaysNotice.
 */
internal val expirationDaysNoticeBinding: NoArgBindingDI.() -> ExpirationDaysNotice = {
    // Resolve the Context through a generic type token, without a tag.
    val context: Context = directDI.Instance(
        org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ExpirationDaysNoticeContextTypeToken().superType) as JVMTypeToken<Context>, Context::class.java),
        null
    )
    ExpirationDaysNotice(
        context = context
    )
}
