/*
 * Describes retry dialogs as a closed set of objects, each supplying title, body and icon
 * resources, and shows them as a modal. show reads these values plus overridable flags for header,
 * footer, button width and button label. It wires the positive button to dismiss the modal before
 * running the caller's callback.
 */
package com.welnolin.idcheckio.sdk.bean.ui

import android.content.Context
import com.welnolin.idcheckio.sdk.R
import drawables.ButtonDrawables
import android.widget.TextView
import modal.Modal
import style.TextColor
import style.Typography
import style.setTypography

internal sealed class DialogRetry {

    @Suppress("CheckNone", "ProtectedMemberInFinalClass")
    data object SessionTimeout : DialogRetry() {
        override val titleId = R.string.axt_restart_liveness_title
        override val contentId = R.string.axt_restart_liveness_body
        override val iconId = ButtonDrawables.anasof_ic_restart
    }

    abstract val titleId: Int
    abstract val iconId: Int
    abstract val contentId: Int

    open val positiveButtonId = R.string.axt_retry
    open val isFooterVisible = true
    open val isHeaderVisible = true
    open val fullWidthButton = true

    fun show(context: Context, lambda: () -> Unit) {
        Modal
            .Builder(context)
            .setFooterVisible(isFooterVisible)
            .setHeaderVisible(isHeaderVisible)
            .setTitle(titleId)
            .setIcon(iconId)
            .setContent(contentTextView(context))
            .setFullWidthButton(fullWidthButton)
            .setPositiveButton(positiveButtonId) { modal, _ ->
                modal.dismiss()
                // The callback runs after the modal is dismissed.
                lambda()
            }.show()
    }

    /**
     * Builds a new body view on each show call, styled as body text.
     */
    private fun contentTextView(context: Context) = TextView(context).apply {
        setTextColor(TextColor.BODY)
        setTypography(Typography.BODY)
        setText(context.getString(contentId))
    }
}
