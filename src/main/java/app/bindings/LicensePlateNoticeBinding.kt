package app.bindings

import android.content.Context
import app.notification5.LicensePlateNotice
import hh.d_2
import mh.JVMTypeToken
import mh.typeToken

/**
 * Runs on a d_2 receiver; each call repeats the Context lookup and builds a new
 * LicensePlateNotice.
 */
internal val licensePlateNoticeBinding: d_2.() -> LicensePlateNotice = {
    // Resolve the Context through a generic type token, without a tag.
    val context: Context = b().E(
        mh.d_2(typeToken(LicensePlateNoticeContextTypeToken().superType) as JVMTypeToken<Context>, Context::class.java),
        null
    )
    LicensePlateNotice(
        context = context
    )
}
