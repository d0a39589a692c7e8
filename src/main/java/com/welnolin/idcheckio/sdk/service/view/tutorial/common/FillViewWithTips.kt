/*
 * Lays out tutorial tips as TipsArea views in one or two columns. fillWithTips clears both
 * containers, builds one themed TipsArea per tip and alternates them between left and right,
 * starting left. With no right container, every tip lands in the left one.
 * setRestartTextIfErrorInTutorial relabels a button when the message holds errors.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.common

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.welnolin.idcheckio.ips.consent.TipsArea
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.service.view.Tip
import com.welnolin.idcheckio.sdk.service.view.TutorialMessage
import com.welnolin.idcheckio.sdk.utils.ResourcesUtilsKt
import com.welnolin.idcheckio.sdk.utils.extension.getIntDimension

internal class FillViewWithTips {

    fun fillWithTips(
        context: Context,
        leftContainerView: ViewGroup,
        rightContainerView: ViewGroup?,
        tipsList: List<Tip>,
        isLight: Boolean,
        contrastColor: Int,
    ) {
        // Clearing first makes repeated calls replace the tips rather than append to them; an
        // empty list leaves both containers empty.
        leftContainerView.removeAllViews()
        rightContainerView?.removeAllViews()

        var placeTipInLeftContainer = true
        for (tip in tipsList) {
            val tipsArea = TipsArea(context)
            tipsArea.setData(tip.messageId, tip.imageId, tip.isError, contrastColor)
            // isLight, decided by the caller, picks the light or dark box background resource for
            // every tip.
            val boxBackgroundColor =
                if (isLight)
                    R.color.idcheckio_sdk_box_background_light
                else
                    R.color.idcheckio_sdk_box_background_dark

            tipsArea.setBoxBackgroundColor(ResourcesUtilsKt.getCompatColor(context, boxBackgroundColor))

            // Example with three tips and both containers: tip 1 goes left, tip 2 right, tip 3
            // left. The flag flips even when the right container is null.
            val container = if (placeTipInLeftContainer) {
                placeTipInLeftContainer = !placeTipInLeftContainer
                leftContainerView
            } else {
                placeTipInLeftContainer = !placeTipInLeftContainer
                rightContainerView ?: leftContainerView
            }

            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            params.bottomMargin = context.getIntDimension(R.dimen.idcheckio_margin_tip_bottom)
            container.addView(tipsArea, params)
        }
    }

    fun setRestartTextIfErrorInTutorial(button: Button, tutorialMessage: TutorialMessage) {
        if (tutorialMessage.containErrors()) {
            button.setText(R.string.axt_reload_capture)
        }
    }
}
