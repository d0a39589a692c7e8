/*
 * Pairs each on-screen capture message with a string resource for its text and a drawable resource
 * for its icon; code that shows a message reads msgId and iconId from the constant. Several
 * constants share a text or an icon, so distinct states can look identical on screen.
 */
package com.welnolin.idcheckio.sdk.service.view

import com.welnolin.idcheckio.sdk.R

/**
 * The short messages shown over the capture: each with its text and its icon.
 */
enum class EnumMessageView(val msgId: Int, val iconId: Int) {
    VIDEOIDSCAN_PUT_FACE_IN_TARGET(R.string.axt_doc_liveness_put_document_face_in_target, R.drawable.idcheckio_sdk_icon_center_face),
    OCR_SUCCEEDED_WITHOUT_MRZ_DOCUMENT(R.string.axt_scan_mrz, R.drawable.idcheckio_sdk_icon_doc_stable),
    VIDEOIDSCAN_HOLD_POSITION(R.string.axt_doc_liveness_hold_verticaly_tip, R.drawable.idcheckio_sdk_icon_doc_center_vertical),
    /**
     * Reuses the vertical-centring icon of VIDEOIDSCAN_HOLD_POSITION and DISPLAY_APPERTURE.
     */
    SHOW_ZOOM(R.string.axt_scan_zoom, R.drawable.idcheckio_sdk_icon_doc_center_vertical),
    REJECTED_DOCUMENT(R.string.axt_error_rejected, R.drawable.idcheckio_sdk_icon_doc_stable),
    /**
     * Same text and icon as OCR_SUCCEEDED_WITHOUT_MRZ_DOCUMENT and DISPLAY_MRZ; only the constant
     * tells them apart.
     */
    OCR_SUCCEEDED_WITHOUT_MRZ_THIS_SIDE(R.string.axt_scan_mrz, R.drawable.idcheckio_sdk_icon_doc_stable),
    /**
     * The sun icon is shared by the exposure, brightness, rolling-intensity and glare messages.
     */
    LIVENESS_QA_WRONG_EXPOSURE(R.string.axt_liveness_qa_wrong_exposure, R.drawable.idcheckio_sdk_icon_sun),
    LIVENESS_QA_TOO_MANY_FACES(R.string.axt_liveness_qa_multiple_faces, R.drawable.idcheckio_sdk_icon_too_many_faces),
    /**
     * Shares its text and icon with LIVENESS_QA_MOTION_ABORT_TOOBLURY.
     */
    LIVENESS_QA_TOO_BLUR(R.string.axt_scan_face_blur, R.drawable.idcheckio_sdk_icon_eye),
    LIVENESS_QA_SECURE_WAIT(R.string.axt_liveness_qa_be_still, R.drawable.idcheckio_sdk_icon_phone),
    LIVENESS_QA_SCREEN_BRIGHTNESS_TOO_LOW(R.string.axt_liveness_qa_screen_bright, R.drawable.idcheckio_sdk_icon_sun),
    LIVENESS_QA_ROLLING_INTENSITY(R.string.axt_liveness_qa_rolling_intensity, R.drawable.idcheckio_sdk_icon_sun),
    /**
     * The no-face text is shared with LIVENESS_QA_MOTION_ABORT_LOSTFACE and
     * LIVENESS_QA_FACE_DETECTION, all with the centred-face icon.
     */
    LIVENESS_QA_NOT_CENTERED(R.string.axt_liveness_qa_no_face, R.drawable.idcheckio_sdk_icon_center_face),
    LIVENESS_QA_MOTION_ABORT_TRANSLATE(R.string.axt_liveness_qa_motion_trans_not_rot, R.drawable.idcheckio_sdk_icon_phone),
    LIVENESS_QA_MOTION_ABORT_TOOBLURY(R.string.axt_scan_face_blur, R.drawable.idcheckio_sdk_icon_eye),
    LIVENESS_QA_MOTION_ABORT_TOOBIG(R.string.axt_liveness_qa_motion_too_big, R.drawable.idcheckio_sdk_icon_phone),
    LIVENESS_QA_MOTION_ABORT_LOSTFACE(R.string.axt_liveness_qa_no_face, R.drawable.idcheckio_sdk_icon_center_face),
    /**
     * The text is the fixed turn-right string; the constant carries no direction.
     */
    LIVENESS_QA_MOTION(R.string.axt_liveness_qa_motion_turn_right, R.drawable.idcheckio_sdk_icon_phone),
    LIVENESS_QA_FACE_TOO_SMALL(R.string.axt_liveness_qa_face_small, R.drawable.idcheckio_sdk_icon_center_face),
    LIVENESS_QA_FACE_TOO_BIG(R.string.axt_liveness_qa_face_big, R.drawable.idcheckio_sdk_icon_center_face),
    LIVENESS_QA_FACE_DETECTION(R.string.axt_liveness_qa_no_face, R.drawable.idcheckio_sdk_icon_center_face),
    LIVENESS_QA_EXPOSURE_SIDE(R.string.axt_liveness_qa_exposure_side, R.drawable.idcheckio_sdk_icon_sun),
    LIVENESS_QA_ENV_TOO_BRIGHT(R.string.axt_liveness_qa_too_bright, R.drawable.idcheckio_sdk_icon_sun),
    LIVENESS_QA_ACQUIRING_DATA(R.string.axt_liveness_qa_analysis, R.drawable.idcheckio_sdk_icon_phone),
    IMAGE_GLARE(R.string.axt_scan_glare, R.drawable.idcheckio_sdk_icon_sun),
    IMAGE_BLUR(R.string.axt_scan_blur, R.drawable.idcheckio_sdk_icon_eye),
    /**
     * The three network states differ by icon: saturation and generic retry use the network icon,
     * while a token abort uses the no-cloud icon with the generic retry text.
     */
    FALCON_NETWORK_RECO_LATER_SATURATED(R.string.axt_liveness_reco_later_saturated, R.drawable.idcheckio_sdk_icon_network),
    FALCON_NETWORK_RECO_LATER_GENERIC(R.string.axt_liveness_reco_later, R.drawable.idcheckio_sdk_icon_network),
    FALCON_NETWORK_ABORTED_TOKEN(R.string.axt_liveness_reco_later, R.drawable.idcheckio_sdk_icon_no_cloud),
    DISPLAY_MRZ(R.string.axt_scan_mrz, R.drawable.idcheckio_sdk_icon_doc_stable),
    DISPLAY_MOTION(R.string.axt_tips_hold_document_vertically, R.drawable.idcheckio_sdk_icon_phone),
    DISPLAY_APPERTURE(R.string.axt_scan_apperture, R.drawable.idcheckio_sdk_icon_doc_center_vertical),
    CROP_YOUR_DOCUMENT(R.string.axt_adjust_crop_toast, R.drawable.idcheckio_sdk_icon_doc_stable);
}
