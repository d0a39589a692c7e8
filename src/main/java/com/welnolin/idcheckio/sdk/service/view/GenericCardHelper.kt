/*
 * Helpers that fill and restyle a shared card layout by looking up fixed view ids under a root
 * view. setGenericCardItems fills the card's art, title, content, main button and small secondary
 * text, but it only touches whichever of the animation view or the image view is visible, so
 * switchCardType has to pick one first. setGenericRadioView makes a radio tap call
 * switchRadioState. That call moves the selection between the camera and upload radios, rebinds
 * the main button to the matching capture mode, and reloads the card art with either an animation
 * or a tinted image.
 */
package com.welnolin.idcheckio.sdk.service.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.CaptureMode
import com.welnolin.idcheckio.sdk.bean.DocumentPresentation
import com.welnolin.idcheckio.sdk.service.view.customview.RadioType
import com.welnolin.idcheckio.sdk.service.view.customview.RadioView
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.UploadTutorialManager
import com.welnolin.idcheckio.sdk.utils.ImageUtils
import com.welnolin.idcheckio.sdk.utils.ResourcesUtilsKt
import com.welnolin.idcheckio.sdk.utils.SvgUtils
import com.welnolin.idcheckio.sdk.utils.extension.packedDrawable
import com.welnolin.idcheckio.sdk.utils.extension.setHtmlText
import com.welnolin.idcheckio.sdk.utils.extension.setVisibility
import com.airbnb.lottie.LottieAnimationView

/**
 * Every lookup is null-safe, so a layout that lacks one of these ids simply skips that part. The
 * same id is used both as a Lottie animation and as an image resource.
 */
internal fun setGenericCardItems(
    view: View,
    @DrawableRes id: Int,
    @StringRes titleTextId: Int,
    @StringRes contentTextId: Int? =null,
    @StringRes buttonTextId: Int,
    @DrawableRes buttonImageId: Int?,
    @StringRes leftButtonTextId: Int? = null,
    onRightButtonClicked: () -> Unit = {},
    onLeftButtonClicked: () -> Unit = {},
    isButtonOnEndSide: Boolean? = false
) {
    view.findViewById<LottieAnimationView>(R.id.idcheckio_sdk_la_card_animation)?.run {
        // The animation starts only if this view is already visible, so a hidden animation view is
        // left untouched and never plays.
        takeIf { it.isVisible }?.apply {
            setAnimation(id)
            playAnimation()
        }
    }
    view.findViewById<ImageView>(R.id.idcheckio_sdk_iv_card_image)?.run {
        // As with the animation, the image is set only while the view is visible, so the
        // visibility chosen by switchCardType decides which of the two gets the resource.
        takeIf { it.isVisible }?.apply {
            setImageResource(id)
        }
    }

    view.findViewById<TextView>(R.id.idcheckio_sdk_tv_card_title)?.run {
        setHtmlText(titleTextId)
    }

    // When contentTextId is null, the content view keeps whatever text it already had.
    contentTextId?.let {
        view.findViewById<TextView>(R.id.idcheckio_sdk_tv_card_content)?.run {
            setHtmlText(it)
        }
    }

    view.findViewById<Button>(R.id.idcheckio_sdk_btn_card)?.run {
        setText(buttonTextId)
        // With no buttonImageId, the button's existing compound drawables are left as they are.
        if (buttonImageId != null) {
            val buttonImageDrawable = ResourcesCompat.getDrawable(view.resources, buttonImageId, null)
            // isButtonOnEndSide has three states: true puts the icon in the end slot, false (the
            // default) puts it in the start slot, and null clears all four slots even though an
            // icon id was given.
            if (isButtonOnEndSide == true) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, buttonImageDrawable, null)
                packedDrawable(2) // end drawable slot
            } else if (isButtonOnEndSide == false) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(buttonImageDrawable, null, null, null)
                packedDrawable(0) // start drawable slot
            } else {
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
        }
        // This replaces any earlier listener, so only the latest onRightButtonClicked runs.
        setOnClickListener {
            onRightButtonClicked()
        }
    }

    view.findViewById<TextView>(R.id.idcheckio_sdk_small_text)?.run {
        // Visibility follows whether leftButtonTextId was given. When it is null, no text or
        // listener is set here, so any earlier listener stays on the hidden view.
        setVisibility(leftButtonTextId != null, true)
        leftButtonTextId?.let {
            setText(it)
            setOnClickListener {
                onLeftButtonClicked()
            }
        }
    }
}

internal fun setGenericCardSvgColor(
    view: View,
    @DrawableRes drawable: Int,
    @ColorInt color: Int
) {
    val imageView = view.findViewById<ImageView>(R.id.idcheckio_sdk_iv_card_image)
    // This targets the card image view, so it has a visible effect only while switchCardType has
    // the image, not the animation, showing.
    SvgUtils.changePrimaryColorInSvg(imageView.context, drawable, imageView, color)
}

internal fun setGenericCardTextColors(
    view: View,
    @ColorInt titleColor: Int,
    @ColorInt textColor: Int
) {
    view.findViewById<TextView>(R.id.idcheckio_sdk_tv_card_title).setTextColor(titleColor)
    view.findViewById<TextView>(R.id.idcheckio_sdk_tv_card_content).setTextColor(textColor)
}

internal fun setGenericRadioView(
    view: View,
    radioType: RadioType,
    document: DocumentPresentation,
    interaction: UploadTutorialManager?,
    @ColorInt primaryColor: Int,
    @ColorInt foregroundColor: Int
) {
    // Any radio type other than CAMERA_CAPTURE maps to the file upload radio.
    val radioView = if (radioType == RadioType.CAMERA_CAPTURE) {
        view.findViewById<RadioView>(R.id.idcheckio_sdk_radio_view_camera_capture)
    } else {
        view.findViewById<RadioView>(R.id.idcheckio_sdk_radio_view_file_upload)
    }

    radioView?.run {
        setVisibility(true)
        // A dark foreground color swaps in the dark box background, and a light one keeps the
        // default.
        if (!ImageUtils.isColorLight(foregroundColor)) {
            setBoxBackgroundColor(ResourcesUtilsKt.getCompatColor(view.context, R.color.idcheckio_sdk_box_background_dark))
        }
        // A tap re-runs the whole selection flow for this radio's type with the same document and
        // colors.
        setOnClickListener {
            switchRadioState(view, radioType, document, interaction, primaryColor = primaryColor)
        }
        hideContent()
        setColor(primaryColor)
    }
}

//***************************************************************************
// Manage switch button
//***************************************************************************
/**
 * Switch between image and lottie animation to display in capture screen
 */
internal fun switchCardType(view: View, useLottieAnimationView: Boolean) {
    view.findViewById<LottieAnimationView>(R.id.idcheckio_sdk_la_card_animation)?.run {
        setVisibility(useLottieAnimationView)
    }

    view.findViewById<ImageView>(R.id.idcheckio_sdk_iv_card_image)?.run {
        setVisibility(!useLottieAnimationView)
    }
}

internal fun switchRadioState(
    uploadView: View,
    radioType: RadioType,
    document: DocumentPresentation,
    interaction: UploadTutorialManager?,
    @ColorInt primaryColor: Int
) {
    // The two branches mirror each other: select one radio, deselect the other, then take the
    // button text and icon from the document's pair for the matching capture mode.
    when (radioType) {
        RadioType.CAMERA_CAPTURE -> {
            uploadView.findViewById<RadioView>(R.id.idcheckio_sdk_radio_view_camera_capture)?.run {
                isSelected = true
            }
            uploadView.findViewById<RadioView>(R.id.idcheckio_sdk_radio_view_file_upload)?.run {
                isSelected = false
            }
            uploadView.findViewById<Button>(R.id.idcheckio_sdk_btn_card)?.run {
                setText(document.getButtonState(CaptureMode.CAMERA).first)
                // This call puts the icon on the absolute left, while setGenericCardItems uses the
                // layout-direction-relative start slot.
                setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(resources, document.getButtonState(CaptureMode.CAMERA).second, null),
                    null, null, null
                )
                // When interaction is null, the button stays clickable but does nothing.
                setOnClickListener {
                    interaction?.useCamera()
                }
            }
            uploadView.findViewById<TextView?>(R.id.idcheckio_sdk_small_text)?.run {
                // The camera branch reads the isTutorialButtonVisible property, while the upload
                // branch asks getTutorialButtonVisibility for the UPLOAD mode.
                setVisibility(document.isTutorialButtonVisible)
            }
        }
        RadioType.UPLOAD_FILE -> {
            uploadView.findViewById<RadioView>(R.id.idcheckio_sdk_radio_view_camera_capture)?.run {
                isSelected = false
            }
            uploadView.findViewById<RadioView>(R.id.idcheckio_sdk_radio_view_file_upload)?.run {
                isSelected = true
            }
            uploadView.findViewById<Button>(R.id.idcheckio_sdk_btn_card)?.run {
                setText(document.getButtonState(CaptureMode.UPLOAD).first)
                setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(resources, document.getButtonState(CaptureMode.UPLOAD).second, null),
                    null, null, null
                )
                setOnClickListener {
                    interaction?.useUpload()
                }
            }
            uploadView.findViewById<TextView?>(R.id.idcheckio_sdk_small_text)?.run {
                setVisibility(document.getTutorialButtonVisibility(CaptureMode.UPLOAD))
            }
        }
        else -> {
            // Do nothing
        }
    }
    // UPLOAD_FILE uses uploadDrawableId, and every other type falls back to cameraDrawableId.
    val resource =
        if (radioType == RadioType.UPLOAD_FILE) document.uploadDrawableId else document.cameraDrawableId

    // Init Card
    if (document.isLottie && radioType == RadioType.CAMERA_CAPTURE) {

        // The animation is used only when the document is Lottie and the camera radio is chosen.
        // Upload always shows the image view, tinted with primaryColor.
        switchCardType(uploadView, true)

        // The animation view is made visible before the animation is set and played.
        uploadView.findViewById<LottieAnimationView>(R.id.idcheckio_sdk_la_card_animation)?.run {
            setAnimation(resource)
            playAnimation()
        }
    } else {
        switchCardType(uploadView, false)
        setGenericCardSvgColor(uploadView, resource, primaryColor)
    }
}
