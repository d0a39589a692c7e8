package com.welnolin.idcheckio.ips.common

import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.CaptureMode
import com.welnolin.idcheckio.sdk.bean.ConfirmationType
import com.welnolin.idcheckio.sdk.bean.DayNightTheme
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.IDSubType
import com.welnolin.idcheckio.sdk.bean.IntegrityCheck
import com.welnolin.idcheckio.sdk.bean.OnlineConfig
import com.welnolin.idcheckio.sdk.bean.OnlineContext
import com.welnolin.idcheckio.sdk.bean.Orientation
import com.welnolin.idcheckio.sdk.component.IdcheckioView
import com.welnolin.idcheckio.sdk.interfaces.cis.CISType

/**
 * This class indicates the document to be captured
 */
sealed class DocumentToCapture {
    abstract val documentType: DocumentType

    open val confirmationType = ConfirmationType.NONE

    abstract val orientation: Orientation

    open val reference = false

    open val adjustCrop = false

    open val useHd = false

    open val docLiveness = false

    open val emrtd = false

    open val captureMode: CaptureMode = CaptureMode.CAMERA

    abstract val cisType: CISType

    open val idSubtypes: List<IDSubType> = emptyList()

    // Label and icon resource ids of the document
    var label: Int? = null
    var icon: Int? = null

    // Folder uid sent in the online config
    var folderUid: String? = null

    var dayNightTheme: DayNightTheme = DayNightTheme()

    var wordings: Map<String, String> = emptyMap()

    var onlineContext: OnlineContext? = null

    /**
     * Properties are read at call time, so vars set after construction are included. Label, icon
     * and onlineContext are not passed, and confirmationView is always true whatever
     * confirmationType holds.
     */
    fun mapToIDCheckBuilder(): IdcheckioView.Builder {
        return IdcheckioView.Builder()
            .docType(documentType)
            .orientation(orientation)
            .captureMode(captureMode)
            .onlineConfig(
                OnlineConfig(
                    isReferenceDocument = reference,
                    cisType = cisType,
                    folderUid = folderUid
                )
            )
            .integrityCheck(
                IntegrityCheck(
                    readEmrtd = emrtd,
                    docLiveness = docLiveness
                )
            )
            .useHd(useHd)
            .adjustCrop(adjustCrop)
            .confirmType(confirmationType)
            .overrideWordings(wordings)
            .dayNightTheme(dayNightTheme)
            .idSubTypes(idSubtypes)
    }

    /**
     * Use to capture identity document
     * @param orientation define the orientation of the camera
     * @param captureMode defines how the document should be captured
     * @param reference reference flag sent in the online config
     * @param docLiveness Use document liveness
     * @param emrtd use emrtd capture
     * @param idSubtypes List of id subtypes to accept. You can give several subtypes.
     */
    data class IdentityDocument(
        override val orientation: Orientation,
        override val captureMode: CaptureMode,
        override val reference: Boolean,
        override val docLiveness: Boolean,
        override val emrtd: Boolean,
        override val idSubtypes: List<IDSubType>
    ) : DocumentToCapture() {
        override val documentType = DocumentType.ID
        override val cisType = CISType.ID

        /**
         * Label and icon are base-class vars, not constructor parameters, so equals, hashCode and
         * copy ignore them. A copy reruns this block, and its folderUid, wordings and
         * onlineContext go back to their defaults.
         */
        init {
            label = R.string.axt_default_doc_labels_id
            icon = R.drawable.idcheckio_sdk_icon_portrait
        }
    }

    /**
     * Use for unstructured document (proof of address, etc.)
     */
    data class UnstructuredDocument(
        override val orientation: Orientation,
        override val captureMode: CaptureMode,
        override val cisType: CISType,
    ) : DocumentToCapture() {
        override val documentType = DocumentType.A4
        /**
         * HD is forced on, whatever the caller passes.
         */
        override val useHd = true

        init {
            // Adapt the icon and the label based on the cis type
            with(
                when (cisType) {
                    CISType.TAX_SHEET ->
                        R.string.axt_doctype_tax_sheet to R.drawable.idcheckio_sdk_icon_euro
                    CISType.PAY_SLIP ->
                        R.string.axt_doctype_pay_sheet to R.drawable.idcheckio_sdk_icon_euro
                    CISType.ADDRESS_PROOF ->
                        R.string.axt_doctype_adr_proof to R.drawable.idcheckio_sdk_icon_home
                    else -> null to null
                }
            ) {
                // Here this is the pair chosen above, with the label first and the icon second.
                label = this.first
                icon = this.second
            }
        }
    }

    /**
     * As an object, its folderUid, wordings and other vars are shared by every use, so setting one
     * changes it everywhere. It keeps the CAMERA capture mode and has no label or icon.
     */
    object BiometricLiveness : DocumentToCapture() {
        override val documentType = DocumentType.LIVENESS
        override val cisType = CISType.LIVENESS
        override val orientation = Orientation.PORTRAIT
    }

    /**
     * Use to capture IBAN / RIB documents
     */
    data class Iban(
        override val orientation: Orientation,
        override val captureMode: CaptureMode
    ) : DocumentToCapture() {
        override val documentType = DocumentType.PHOTO
        override val cisType = CISType.IBAN
        override val adjustCrop = true
        override val useHd = true

        init {
            label = R.string.axt_doctype_rib
            icon = R.drawable.idcheckio_sdk_icon_euro
        }
    }

    /**
     * Use to capture an attachment
     */
    data class Attachment(
        override val orientation: Orientation,
        override val captureMode: CaptureMode
    ) : DocumentToCapture() {
        override val documentType = DocumentType.PHOTO
        override val cisType = CISType.OTHER
        override val adjustCrop = true
        override val useHd = true

        /**
         * No label is set here, so it stays null.
         */
        init {
            icon = R.drawable.idcheckio_sdk_icon_file
        }
    }

    /**
     * Use to capture selfie
     */
    data class Selfie(
        override val orientation: Orientation,
        override val captureMode: CaptureMode
    ) : DocumentToCapture() {
        override val documentType = DocumentType.SELFIE
        override val cisType = CISType.PORTRAIT
        override val useHd = true
        /**
         * Only selfie overrides the NONE confirmation type.
         */
        override val confirmationType = ConfirmationType.CROPPED_PICTURE
    }
}
