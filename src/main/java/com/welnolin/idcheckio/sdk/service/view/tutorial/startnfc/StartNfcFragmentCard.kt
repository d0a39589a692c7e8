/*
 * Shows the NFC tutorial card. createFragment builds an instance with theme and nfcType in its
 * arguments and sets the interactor directly. onCreate reads nfcType back, and onViewCreated tints
 * the animation and fills the title, content, button and icon through setGenericCardItems. The
 * interactor is not stored in the arguments, so a recreated instance has it null until it is
 * assigned again; until then a button click does nothing.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.startnfc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welnolin.idcheckio.sdk.ResourceIds
import com.welnolin.idcheckio.sdk.service.view.setGenericCardItems
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.OnePageTutorialManager
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.ThemedFragment
import com.welnolin.idcheckio.sdk.utils.extension.getSerializable
import com.welnolin.idcheckio.sdk.utils.extension.tintPathWithColor
import com.airbnb.lottie.LottieAnimationView

/**
 * Fragment hosting the tutorial card for NFC, to be displayed on a ViewPager2 page.
 */
class StartNfcFragmentCard : ThemedFragment() {

    /**
     * Set in onCreate; reading it earlier throws.
     */
    lateinit var nfcType: NfcType
    var tutorialInteraction: OnePageTutorialManager? = null

    /**
     * Builds and returns a new instance instead of configuring the receiver, which serves only to
     * make the call.
     */
    fun createFragment(theme: CardTheme, tutorialInteractor: OnePageTutorialManager, nfcType: NfcType) =
        StartNfcFragmentCard().apply {
            arguments = Bundle().apply {
                putSerializable("theme", theme)
                putSerializable("nfcType", nfcType)
            }
            tutorialInteraction = tutorialInteractor
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key falls back to EID.
        nfcType = requireArguments().getSerializable("nfcType", NfcType::class.java, NfcType.EID)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(ResourceIds.layout.idcheckio_sdk_card_nfc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Customize animation color
        view.findViewById<LottieAnimationView>(ResourceIds.Ids.idcheckio_sdk_la_card_animation)?.also {
            // Layers named "#primary" take the theme's primary colour.
            it.tintPathWithColor("#primary", theme.primaryColor)
        }

        // Set items
        @StringRes val titleStringId = ResourceIds.string.axt_nfc_title
        @StringRes val buttonStringId = ResourceIds.string.axt_start_reading
        @StringRes val contentStringId =
            ResourceIds.string.axt_nfc_content_android
        @DrawableRes val buttonIcon = ResourceIds.drawable.idcheckio_sdk_icon_nfc
        // Only the right button gets an action, starting the process through the interactor;
        // leftButtonTextId is null.
        setGenericCardItems(
            view,
            id = nfcType.animation,
            titleTextId = titleStringId,
            contentTextId = contentStringId,
            buttonTextId = buttonStringId,
            buttonImageId = buttonIcon,
            leftButtonTextId = null,
            onRightButtonClicked = {
                this.tutorialInteraction?.startProcess()
            }
        )
    }
}
