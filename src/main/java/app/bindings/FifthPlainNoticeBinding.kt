package app.bindings

import android.content.Context
import app.notification5.FifthPlainNotice
import hh.d_2
import mh.JVMTypeToken
import mh.typeToken

/**
 * Runs on a d_2 receiver; each call repeats the Context lookup and builds a new FifthPlainNotice.
 */
internal val fifthPlainNoticeBinding: d_2.() -> FifthPlainNotice = {
    // Resolve the Context through a generic type token, without a tag.
    val context: Context = b().E(
        mh.d_2(typeToken(FifthPlainNoticeContextTypeToken().superType) as JVMTypeToken<Context>, Context::class.java),
        null
    )
    FifthPlainNotice(
        context = context
    )
}
