package app.bindings

import android.content.Context
import app.format.DateFormatter
import app.notification5.NotificationK
import hh.d_2
import mh.JVMTypeToken
import mh.typeToken

/**
 * Context is looked up before DateFormatter. If either lookup throws, no NotificationK is built.
 * Each call repeats both lookups and returns a new instance.
 */
internal val notificationKBinding: d_2.() -> NotificationK = {
    // Each dependency is resolved through its own generic type token, without a tag.
    val context: Context = b().E(
        mh.d_2(typeToken(NotificationKContextTypeToken().superType) as JVMTypeToken<Context>, Context::class.java),
        null
    )
    val dateFormatter: DateFormatter = b().E(
        mh.d_2(typeToken(NotificationKDateFormatterTypeToken().superType) as JVMTypeToken<DateFormatter>, DateFormatter::class.java),
        null
    )
    NotificationK(
        context = context,
        dateFormatter = dateFormatter
    )
}
