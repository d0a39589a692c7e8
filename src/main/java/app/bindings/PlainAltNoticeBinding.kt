package app.bindings

import android.content.Context
import app.notification5.PlainAltNotice
import hh.d_2
import mh.JVMTypeToken
import mh.typeToken

/**
 * Runs on a d_2 receiver; each call repeats the Context lookup and builds a new PlainAltNotice.
 */
internal val plainAltNoticeBinding: d_2.() -> PlainAltNotice = {
    // Resolve the Context through a generic type token, without a tag.
    val context: Context = b().E(
        mh.d_2(typeToken(PlainAltNoticeContextTypeToken().superType) as JVMTypeToken<Context>, Context::class.java),
        null
    )
    PlainAltNotice(
        context = context
    )
}
