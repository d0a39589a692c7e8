/*
 * Shared string keys, Long delay values (NO_DELAY is zero) and a numeric request code, declared as
 * top-level compile-time constants so any file can use them without a prefix.
 */
package com.welnolin.idcheckio.sdk.utils

const val TUTORIAL_MESSAGE = "tutorial_message"
const val THEME = "theme"
const val CROPPED = "cropped"
const val NFC_TYPE = "nfcType"
const val NO_DELAY = 0L

const val LOOP_DELAY = 500L

const val THANKS_DELAY = 1000L

const val END_STEP_DELAY = 1000L

const val ERROR_DELAY = 1500L

const val NFC_END_DELAY = 400L

const val PICK_IMAGE_REQUEST = 1364

const val DOCUMENT_PRESENTATION = "document_presentation"

const val RETRY_TYPE = "retry_type"

const val IMAGE_FOR_RETRY = "image_for_retry"

const val IS_UPLOAD_ENABLED = "is_upload_enabled"
