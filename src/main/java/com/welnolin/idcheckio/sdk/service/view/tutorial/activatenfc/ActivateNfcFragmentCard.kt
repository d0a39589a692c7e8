/*
 * Shows one tutorial card with an NFC icon, a title, a body text and a button, and tints the icon
 * with the theme's primary colour. A tap on the button calls startProcess on the interactor.
 * createFragment is called on a throwaway instance and returns a new one. The theme goes into the
 * arguments, while the interactor is only set on the instance field.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.activatenfc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.service.view.setGenericCardItems
import com.welnolin.idcheckio.sdk.service.view.setGenericCardSvgColor
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.OnePageTutorialInteractor
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.ThemedFragment

class ActivateNfcFragmentCard : ThemedFragment() {

    /**
     * This is not kept in the arguments, so after the system recreates the fragment it stays null
     * until the adapter sets it again on bind. A tap in that window does nothing because of the
     * safe call.
     */
    var tutorialInteraction: OnePageTutorialInteractor? = null

    /**
     * This does not set up the receiver. Both assignments land on the new instance built by apply.
     */
    fun createFragment(
            theme: CardTheme,
            tutorialInteractor: OnePageTutorialInteractor
    ): ActivateNfcFragmentCard = ActivateNfcFragmentCard().apply {
        arguments = Bundle().apply {
            // Arguments survive fragment recreation, so the theme is still there when the view is
            // rebuilt.
            putSerializable("theme", theme)
        }
        tutorialInteraction = tutorialInteractor
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.idcheckio_sdk_card_generic, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val icon = R.drawable.idcheckio_sdk_svg_nfc_access
        setGenericCardItems(
                view,
                icon,
                R.string.axt_nfc_activation_title,
                R.string.axt_nfc_activation_content,
                R.string.axt_nfc_activation_button,
                buttonImageId = null,
                onRightButtonClicked = { tutorialInteraction?.startProcess() }
        )
        // The same drawable id that was passed to setGenericCardItems is tinted, so the colour
        // applies to the icon already placed.
        setGenericCardSvgColor(view, icon, theme.primaryColor)
    }
}
