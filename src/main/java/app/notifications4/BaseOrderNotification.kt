/*
 * Base class for order push notifications. customizeRemoteViews reads the message's action type
 * and hands the view to one of two subclass binders. Subclasses supply the context, the layout and
 * the string ids. Both binders fill the title and subtitle through bindTexts, which formats the
 * subtitle with a reference id.
 */
package app.notifications4

import android.content.Context
import android.widget.RemoteViews
import com.google.firebase.messaging.RemoteMessage
import app.notification3.ViewIds
import app.notification4.AlarmPushNotifier

abstract class BaseOrderNotification(
    context: Context
) : AlarmPushNotifier(context) {

    private val baseContext: Context = context

    abstract val context: Context

    override fun customizeRemoteViews(
        view: RemoteViews,
        message: RemoteMessage
    ) {
        // If the key is missing, the value falls back to DEFAULT, but an unrecognised value makes
        // parse throw, so neither binder runs.
        when (AdditionalActionType.parse(
            message.data.getOrDefault("additionalActionType", "DEFAULT")
        )) {
            AdditionalActionType.RETURN_PHYSICAL_KEYS ->
                bindReturnKeys(view, message)

            AdditionalActionType.DEFAULT ->
                bindDefault(view, message)
        }
    }

    abstract fun bindDefault(
        view: RemoteViews,
        message: RemoteMessage
    )

    abstract fun bindReturnKeys(
        view: RemoteViews,
        message: RemoteMessage
    )

    /**
     * Reads strings through the subclass-supplied context, not the constructor's context held in
     * baseContext.
     */
    protected fun RemoteViews.bindTexts(
        titleText: Int,
        subtitleText: Int,
        referenceId: String
    ) {
        setTextViewText(ViewIds.TITLE, context.getString(titleText))
        // The subtitle resource must take one format argument, so a message with referenceId "A1"
        // places "A1" into that string.
        setTextViewText(
            ViewIds.SUBTITLE,
            context.getString(subtitleText, referenceId)
        )
    }

    companion object {
        protected const val REFERENCE_ID = "referenceId"
    }
}
