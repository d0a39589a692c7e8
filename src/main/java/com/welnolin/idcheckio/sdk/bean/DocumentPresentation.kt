/*
 * Describes, per kind of document to capture, which animation or image, document label, title,
 * description and action button a capture screen should show. The sealed base derives the button
 * text and icon, the title and the tutorial button visibility from captureMode. Each subclass
 * fixes its images and label and may override the title or description. Those derived values are
 * lazy, so they are read only after a subclass has set its constructor captureMode.
 */
package com.welnolin.idcheckio.sdk.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welnolin.idcheckio.sdk.R
import java.io.Serializable

sealed class DocumentPresentation : Serializable {
    open val captureMode: CaptureMode = CaptureMode.CAMERA
    /**
     * Holds a raw animation resource when isLottie is true and a drawable otherwise.
     */
    abstract val cameraDrawableId: Int
    @get:DrawableRes
    abstract val uploadDrawableId: Int
    @get:StringRes
    abstract val documentType: Int
    open val isLottie = false
    @StringRes
    open val contentTextId: Int? = null
    open val isContentVisible = false

    /**
     * UPLOAD gives the file text and icon; every other mode, PROMPT included, falls to the start
     * text and camera icon.
     */
    fun getButtonState(captureMode: CaptureMode): Pair<Int, Int> =
        when (captureMode) {
            CaptureMode.UPLOAD -> R.string.axt_document_capture_button_file to R.drawable.idcheckio_sdk_icon_file
            else -> R.string.axt_document_capture_button_start to R.drawable.idcheckio_sdk_icon_camera
        }

    /**
     * Lazy so captureMode is read on first access, after construction; an eager initializer here
     * would run in the base constructor before a subclass's captureMode backing field is assigned.
     */
    @get:StringRes
    val buttonTextId by lazy { getButtonState(captureMode).first }

    @get:DrawableRes
    val buttonDrawableId by lazy { getButtonState(captureMode).second }

    @StringRes
    private fun getTitle(captureMode: CaptureMode): Int =
        when (captureMode) {
            CaptureMode.UPLOAD -> R.string.axt_document_upload_title_mobile
            CaptureMode.PROMPT -> R.string.axt_document_select_title_mobile
            else -> R.string.axt_document_capture_title_mobile
        }

    /**
     * Open so a side-specific screen can replace the mode-based title with a fixed one, as
     * IdentityDocumentSecondSide and PassportSignature do.
     */
    @get:StringRes
    open val titleId by lazy { getTitle(captureMode) }

    /**
     * Only UPLOAD hides the tutorial button; CAMERA, PROMPT and any other mode show it.
     */
    fun getTutorialButtonVisibility(captureMode: CaptureMode): Boolean =
        when (captureMode) {
            CaptureMode.UPLOAD -> false
            else -> true
        }

    open val isTutorialButtonVisible by lazy { getTutorialButtonVisibility(captureMode) }

    data class Other(override val captureMode: CaptureMode) : DocumentPresentation() {
        override val cameraDrawableId = R.drawable.idcheckio_sdk_svg_capture_unstructured_document
        override val uploadDrawableId = R.drawable.idcheckio_sdk_svg_flat_unstructured_document
        override val documentType = R.string.axt_doctype_other
    }

    /**
     * Not a data class, so equality is by identity; onboardingType and idSubtypes are read only to
     * set the label and description below and are not kept.
     */
    open class IdentityDocument(
        override val captureMode: CaptureMode,
        onboardingType: OnboardingType? = null,
        idSubtypes: List<IDSubType> = emptyList()
    ) : DocumentPresentation() {
        override val isLottie = true
        override val cameraDrawableId = R.raw.lottie_step1_center_recto
        override val uploadDrawableId = R.drawable.idcheckio_sdk_svg_flat_id_recto
        /**
         * Exactly one subtype uses that subtype's label; an empty list or, say, two subtypes fall
         * back to the generic ID label.
         */
        override val documentType = when (idSubtypes.size) {
            1 -> idSubtypes[0].res
            else -> R.string.axt_default_doc_labels_id
        }
        /**
         * Only the ETSI onboarding type gets a description, and isContentVisible follows the same
         * rule, so both are off when onboardingType is null.
         */
        override val contentTextId = when (onboardingType) {
            OnboardingType.ETSI -> R.string.axt_etsi_document_capture_description
            else -> null
        }
        override val isContentVisible = when (onboardingType) {
            OnboardingType.ETSI -> true
            else -> false
        }
    }

    /**
     * Passes only captureMode up, so onboardingType is null and no description is shown; only the
     * label differs from the parent.
     */
    data class FrenchHealthCard(override val captureMode: CaptureMode) : IdentityDocument(captureMode) {
        override val documentType = R.string.axt_doctype_hc
    }

    data class CarRegistration(override val captureMode: CaptureMode) : DocumentPresentation() {
        override val cameraDrawableId = R.drawable.idcheckio_sdk_svg_capture_car
        override val uploadDrawableId = R.drawable.idcheckio_sdk_svg_flat_car_document
        override val documentType = R.string.axt_doctype_car_reg
    }

    data class AddressProof(override val captureMode: CaptureMode) : DocumentPresentation() {
        override val cameraDrawableId = R.drawable.idcheckio_sdk_svg_capture_home
        override val uploadDrawableId = R.drawable.idcheckio_sdk_svg_flat_address_document
        override val documentType = R.string.axt_doctype_adr_proof
    }

    /**
     * isFaceSide true plays the verso animation and shows the verso image; false shows the recto
     * ones. documentType stays the generic ID label because no subtypes are passed.
     */
    data class IdentityDocumentSecondSide(
        override val captureMode: CaptureMode,
        val isFaceSide: Boolean = true
    ) : IdentityDocument(captureMode) {
        override val isLottie = true
        override val cameraDrawableId =
            when {
                isFaceSide -> R.raw.idcheckio_sdk_lottie_change_side_verso
                else -> R.raw.idcheckio_sdk_lottie_change_side_recto
            }
        override val uploadDrawableId =
            when {
                isFaceSide -> R.drawable.idcheckio_sdk_svg_flat_id_verso
                else -> R.drawable.idcheckio_sdk_svg_flat_id_recto
            }
        override val titleId = R.string.axt_verso_title
        override val isContentVisible = true
        override val contentTextId = R.string.axt_verso_content
    }

    data class PassportSignature(override val captureMode: CaptureMode) : DocumentPresentation() {
        override val cameraDrawableId = R.drawable.idcheckio_sdk_svg_passport_signature
        /**
         * Reads cameraDrawableId, so it must stay declared after it; placed above, it would read
         * the unassigned value 0.
         */
        override val uploadDrawableId = cameraDrawableId
        override val documentType = R.string.axt_doctype_p
        override val titleId = R.string.axt_verso_with_signature_title
        override val isContentVisible = true
        override val contentTextId = R.string.axt_verso_with_signature_content
    }

    /**
     * Shares one pair of images across TaxSheet, PaySlip and Iban; each subclass supplies only
     * captureMode and documentType.
     */
    abstract class EuroDocument : DocumentPresentation() {
        override val cameraDrawableId = R.drawable.idcheckio_sdk_svg_capture_euro
        override val uploadDrawableId = R.drawable.idcheckio_sdk_svg_flat_euro_document
    }

    data class TaxSheet(override val captureMode: CaptureMode) : EuroDocument() {
        override val documentType = R.string.axt_doctype_tax_sheet
    }

    data class PaySlip(override val captureMode: CaptureMode) : EuroDocument() {
        override val documentType = R.string.axt_doctype_pay_sheet
    }

    data class Iban(override val captureMode: CaptureMode) : EuroDocument() {
        override val documentType = R.string.axt_doctype_rib
    }
}
