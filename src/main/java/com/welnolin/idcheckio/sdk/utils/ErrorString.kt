/*
 * Holds fixed English error messages as string constants, covering licensing, NFC chip reading,
 * network, document checks, onboarding configuration, SDK state and parameter validation. Each
 * constant is a plain literal with no placeholders, so any detail has to be concatenated after it.
 * The three axt_params_ messages end with a colon, so a list can follow them. Wording here is
 * shown to integrators and users as-is, so edits change visible text directly.
 */
package com.welnolin.idcheckio.sdk.utils

object ErrorString {
    /**
     * The license texts split expiry alone, application id mismatch alone, and both at once in
     * axt_error_license_all_wrong, so each combination of the two failed checks has its own
     * message.
     */
    const val axt_error_license_expired: String = "Your license is expired, please contact the CSM team."
    const val axt_error_bundle_id: String = "The application id of your application didn't match the information in the license. Please contact the CSM team if you want to add this application id to your license."
    const val axt_error_license_all_wrong: String = "Your license is expired and the application id of your application didn't match the information in the license. Please contact the CSM team."
    /**
     * NFC availability and chip-reading failures run through axt_error_cannot_generate_key. The
     * wording separates a chip lost mid-read, a document without a chip, a session that failed or
     * never started, and a chip not detected in time.
     */
    const val axt_error_nfc_not_available: String = "NFC not available"
    const val axt_error_native: String = "An unexpected error occurred while initializing the native library during the activation process."
    const val axt_error_invalid_token: String = "The credentials in your license are not working. Maybe you are trying to connect on the wrong platform."
    /**
     * Two network texts: one for a host that cannot be resolved or reached, and one for no
     * connectivity at all. axt_error_network_error further down is a broader hint to check
     * connectivity.
     */
    const val axt_error_unknown_host: String = "Remote host unreachable or unknown."
    const val axt_error_no_internet_access: String = "No internet access."
    const val axt_error_chip_disappeared: String = "Connection lost between the device and the chip"
    const val axt_error_no_chip_on_document: String = "No NFC chip on document"
    const val axt_error_emrtd_session_failed: String = "eMRTD session has failed"
    const val axt_error_emrtd_session_not_started: String = "eMRTD session was not started and timed out"
    const val axt_error_detection_timeout: String = "Chip detection timeout"
    const val axt_error_nfc_disabled: String = "The NFC module has been disabled during session or does not work"
    const val axt_error_cannot_generate_key: String = "Cannot generate security key to unlock NFC chip"
    const val axt_error_network_error: String = "An unexpected error have happened. Please check your connectivity."
    /**
     * Three timeouts are kept distinct. axt_error_detection_timeout concerns the chip, this one
     * concerns the running session, and axt_error_session_timeout concerns the user not finishing
     * within the configured time.
     */
    const val axt_error_timeout: String = "Timeout during session."
    const val axt_error_session_timeout: String = "The user has not finished his session in the configured time"
    /**
     * Document rejection texts run through axt_error_only_ids_can_be_reference_docs. The
     * file-format message lists jpeg, png, tiff and pdf literally, so any change to accepted
     * formats needs this string updated by hand.
     */
    const val axt_error_unidentified: String = "Unidentified or unexpected document detected. Please make sure to proceed with a real document."
    const val axt_error_model_rejected: String = "This document model is not accepted."
    const val axt_error_wrong_file_format: String = "The document file uploaded is not compatible. The file format must be one of the following: jpeg, png, tiff, pdf."
    const val axt_error_analyse_wrong_type: String = "This id sub type can't be used for this capture session."
    const val axt_error_only_ids_can_be_reference_docs: String = "Only ID cards can be reference documents."
    /**
     * The SDK state messages name public entry points literally, such as Idcheckio.activate and
     * the extractData flag, so renaming those APIs leaves these texts out of date.
     */
    const val axt_error_param_extraction_not_activated: String = "You must activate/preload the SDK with extractData flag set to true if you want to use local MRZ data extraction."
    const val axt_error_sdk_not_activated: String = "The idcheckiosdk is not activated. Look at Idcheckio.activate(...)"
    const val axt_error_context_lost: String = "The context have been lost, sdk must be init again."
    const val axt_error_sdk_is_stopping: String = "The idcheckiosdk is stopping. Please try again later."
    const val axt_error_access_forbidden: String = "Your license doesn't allow you to access this service."
    const val axt_error_camera_disconnected: String = "We lost connection to the camera. Maybe another app is using it ?"
    /**
     * Unlike its neighbours, this constant lacks the axt_error_ prefix, as do
     * axt_start_sequencer_failed and the axt_params_ entries, so a search by that prefix misses
     * them.
     */
    const val axt_video_resolution_too_low_error_description: String = "The camera resolution of your device does not allow you to proceed."
    /**
     * CIS reference-document texts: a missing document uid, a missing cis type in OnlineConfig,
     * and an invalid reference task status.
     */
    const val axt_error_missing_doc_ref_uid: String = "No reference document ID found in CIS."
    const val axt_error_missing_cis_type: String = "No cis type found in OnlineConfig."
    const val axt_error_invalid_ref_task_status: String = "Invalid reference task status. Please check your remote CIS folder."
    /**
     * The onboarding configuration checks have one message per rule: a mandatory customer name for
     * IPS, no integrity check with PROMPT or UPLOAD capture, a non-empty document list, a docType
     * for unstructured documents, and a label plus description for attachments.
     */
    const val axt_error_wrong_onboarding_conf_no_name: String = "The customer name field is empty in the configuration but is mandatory for an IPS flow. Please contact the CSM team."
    const val axt_error_wrong_onboarding_conf_no_integrity_check_for_upload: String = "Wrong configuration, no integrity check (emrtd, document liveness, ...) can be used with the capture mode PROMPT or UPLOAD. Please contact the CSM team."
    const val axt_error_wrong_onboarding_conf_empty_flow: String = "Your list of documents to capture is empty, abnormal. Please contact the CSM team."
    const val axt_error_wrong_onboarding_conf_no_doc_type: String = "Wrong configuration, no docType assigned to an unstructured document, abnormal. Please contact the CSM team."
    const val axt_error_wrong_onboarding_conf_no_wordings_for_attachment: String = "Wrong configuration, no wordings assigned to the attachment, a label and description are mandatory. Please contact the CSM team."
    /**
     * License parsing failures are split between a generally misconfigured license and one whose
     * environment is wrong.
     */
    const val axt_error_parsing_failed: String = "Your license seems to not be configured correctly, please contact the CSM team."
    const val axt_error_parsing_environment: String = "Your license seems to not be configured with a good environment, please contact the CSM team."
    const val axt_error_document_liveness_unavailable: String = "Your document is not eligible for a document liveness session."
    const val axt_error_pvid_ineligible: String = "The document is not eligible for a PVID session."
    const val axt_error_capture_mode_not_compatible: String = "Value of captureMode parameter is not compatible with the value of the parameter integrityCheck"
    const val axt_error_doc_not_usable_face_rec: String = "The document does not contain a face and can't be used for face recognition."
    const val axt_error_doc_expired: String = "Your document has expired, please submit a valid document."
    /**
     * Names IdcheckioView.start() literally as the point after which parameters may no longer
     * change.
     */
    const val axt_error_cant_change_sdk_parameters: String = "You can't change parameters when the sdk is started. Change them before calling the IdcheckioView.start() method."
    const val axt_error_different_folder_uid_in_online_config_and_context: String = "The folderUID cannot be different in the Online Config and the Online Context."
    const val axt_error_missing_permissions: String = "Some permissions have not been accepted."
    const val axt_error_no_face_detected: String = "Failed to detect the face on the document. Make sure to scan both sides of the document."
    const val axt_start_sequencer_failed: String = "Failed to start native api."
    /**
     * These three carry no parameter names, so on their own they read as unfinished; the offending
     * parameter list must be appended after the colon.
     */
    const val axt_params_incompatible: String = "The following parameters are not compatible with this document type :"
    const val axt_params_mandatory: String = "The following extra parameters are mandatory with this document type :"
    const val axt_params_forbidden: String = "The following extra parameters are forbidden with this document type :"
    /**
     * IPS mode requires a folder uid. Compare the onboarding message that requires a customer name
     * for IPS flows.
     */
    const val axt_ips_folder_mandatory: String = "A folder uid is mandatory to use the ips mode."
}
