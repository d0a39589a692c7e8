/*
 * Describes the retry popup variants that capture errors can show. Each subclass fixes a title
 * resource id, a button label id, an optional drawable id and two visibility flags, and resolves
 * its body text from Resources once, when the object is built. The Resources reference is
 * @Transient, so Java serialization leaves it out, while the already-resolved content string is
 * written with the object. Callers only construct an instance and read its properties; no other
 * call order is needed.
 */
package com.welnolin.idcheckio.sdk.bean.ui

import android.content.res.Resources
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.IDSubType
import com.welnolin.idcheckio.sdk.utils.validExtensions
import java.io.Serializable
import java.util.Locale

/**
 * Being sealed, the variant set is closed, so a when over RetryType can be exhaustive without an
 * else branch.
 */
sealed class RetryType : Serializable {

    /**
     * A string resource id, unlike content, which already holds the final text.
     */
    abstract val title: Int
    abstract val content: String

    /**
     * A drawable resource id; null means the popup has no image, as in Default and DefaultSide2.
     */
    abstract val image: Int?
    
    abstract val buttonId: Int

    /**
     * Both flags default to true, and each subclass overrides only the ones it turns off.
     */
    open val isShowTutorialVisible: Boolean = true
    open val isGiveUpVisible: Boolean = true

    /**
     * Data class equality covers only the constructor parameters, so here it compares the
     * Resources instance and not the resolved strings.
     */
    data class Default(@Transient private val resources: Resources) : RetryType() {
        override val title: Int = R.string.axt_document_capture_error_failed
        override val content: String = resources.getString(R.string.axt_retry_popup_content)

        override val image: Int? = null
        override val buttonId: Int = R.string.axt_retry
        /**
         * This is one of three variants that turn off the give-up flag, along with NoDocFoundSide2
         * and DefaultSide2, while the tutorial flag stays true.
         */
        override val isGiveUpVisible: Boolean = false
    }

    data class NoDocFoundSide1(@Transient private val resources: Resources) : RetryType() {
        override val title: Int = R.string.axt_document_capture_error_failed
        override val content: String = resources.getString(R.string.axt_document_capture_error_analyse_no_type_description)

        override val image: Int? = R.drawable.idcheckio_sdk_svg_quality_document
        override val buttonId: Int = R.string.axt_retry_optional
    }

    /**
     * Keeps give-up visible but hides the tutorial, with an optional-retry label.
     */
    data class NoFaceFound(@Transient private val resources: Resources) : RetryType() {
        override val title: Int = R.string.axt_document_capture_error_failed
        override val content: String = resources.getString(R.string.axt_document_capture_error_no_cropped_face)

        override val image: Int? = R.drawable.idcheckio_sdk_svg_no_face_found
        override val buttonId: Int = R.string.axt_retry_optional
        override val isShowTutorialVisible: Boolean = false
    }

    data class NoFaceOnDocument(@Transient private val resources: Resources) : RetryType() {
        override val title: Int = R.string.axt_document_capture_error_failed
        override val content: String = resources.getString(R.string.axt_document_capture_error_doc_not_usable_facerec)

        override val image: Int? = R.drawable.idcheckio_sdk_svg_no_face_on_document
        override val buttonId: Int = R.string.axt_retry_optional

        override val isShowTutorialVisible: Boolean = false
    }

    /**
     * Uses the same button and give-up settings as Default, but adds an image and text specific to
     * the second side.
     */
    data class NoDocFoundSide2(@Transient private val resources: Resources) : RetryType() {
        override val title: Int = R.string.axt_document_capture_error_failed
        override val content: String = resources.getString(R.string.axt_document_capture_error_analyse_verso_no_type_description)

        override val image: Int? = R.drawable.idcheckio_sdk_svg_quality_man
        override val buttonId: Int = R.string.axt_retry
        override val isGiveUpVisible: Boolean = false
    }

    /**
     * Has the same field values as Default, but is a separate type, so callers can still tell
     * which side failed.
     */
    data class DefaultSide2(@Transient private val resources: Resources) : RetryType() {
        override val title: Int = R.string.axt_document_capture_error_failed
        override val content: String = resources.getString(R.string.axt_retry_popup_content)

        override val image: Int? = null
        override val buttonId: Int = R.string.axt_retry
        override val isGiveUpVisible: Boolean = false
    }

    /**
     * Unlike the other variants, idSubTypes is not transient, so it is serialized and takes part
     * in equality.
     */
    data class AnalyseWrongType(@Transient private val resources: Resources, private val idSubTypes: List<IDSubType>) : RetryType() {
        override val title: Int = R.string.axt_document_capture_error_failed
        /**
         * Each subtype label is lowercased with Locale.ROOT and joined with ", ", so the labels
         * "Passport" and "ID Card" become "passport, id card" inside the format string, followed
         * by a space and the try-another-document sentence. An empty list inserts an empty string.
         */
        override val content: String =
            resources.getString(R.string.axt_document_capture_error_analyse_wrong_type_description,
                idSubTypes.joinToString { resources.getString(it.res).lowercase(Locale.ROOT) }) +
                    " " +
                    resources.getString(R.string.axt_ask_try_again_other_document)
        override val image: Int? = R.drawable.idcheckio_sdk_svg_wrong_document
        override val buttonId: Int = R.string.axt_retry
        override val isShowTutorialVisible: Boolean = false
    }

    /**
     * This is the only variant with its own file-format title instead of the shared capture-failed
     * title.
     */
    data class WrongFileFormat(@Transient private val resources: Resources) : RetryType() {
        override val title: Int = R.string.axt_document_capture_error_file_format_title
        /**
         * The valid extensions are inserted as the toString() text of whatever validExtensions
         * returns, with no extra formatting.
         */
        override val content: String =
            resources.getString(R.string.axt_document_capture_error_file_format_content_mobile, validExtensions.toString())

        override val image: Int? = R.drawable.idcheckio_sdk_svg_warning_man
        override val buttonId: Int = R.string.axt_retry_optional
        override val isShowTutorialVisible: Boolean = false
    }

    /**
     * Shares its title with ModelRejected and differs only in body text.
     */
    data class PvidNotEligible(@Transient private val resources: Resources) : RetryType() {
        override val title: Int = R.string.axt_document_model_rejected_title_v2
        override val content: String = resources.getString(R.string.axt_document_not_eligible_content)

        override val image: Int? = R.drawable.idcheckio_sdk_svg_wrong_document
        override val buttonId: Int = R.string.axt_retry_optional
        override val isShowTutorialVisible: Boolean = false
    }

    /**
     * Like the last three variants, it uses the wrong-document image and the optional-retry label,
     * and hides the tutorial.
     */
    data class DocExpired(@Transient private val resources: Resources) : RetryType() {
        override val title: Int = R.string.axt_document_expired_title_v2
        override val content: String = resources.getString(R.string.axt_document_expired_content_v2)

        override val image: Int? = R.drawable.idcheckio_sdk_svg_wrong_document
        override val buttonId: Int = R.string.axt_retry_optional
        override val isShowTutorialVisible: Boolean = false
    }

    data class ModelRejected(@Transient private val resources: Resources) : RetryType() {
        override val title: Int = R.string.axt_document_model_rejected_title_v2
        override val content: String = resources.getString(R.string.axt_document_model_rejected_content_v2)

        override val image: Int? = R.drawable.idcheckio_sdk_svg_wrong_document
        override val buttonId: Int = R.string.axt_retry_optional
        override val isShowTutorialVisible: Boolean = false
    }
}
