package app.bindings

import android.content.Context
import app.notification5.PlainAltNotice
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Runs on a NoArgBindingDI receiver; each call repeats the Context lookup and builds a new PlainAltNotice.
 */
internal val plainAltNoticeBinding: NoArgBindingDI.() -> PlainAltNotice = {
    // Resolve the Context through a generic type token, without a tag.
    val context: Context = directDI.Instance(
        org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(PlainAltNoticeContextTypeToken().superType) as JVMTypeToken<Context>, Context::class.java),
        null
    )
    PlainAltNotice(
        context = context
    )
}
