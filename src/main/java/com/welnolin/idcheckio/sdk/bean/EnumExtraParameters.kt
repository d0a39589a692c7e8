package com.welnolin.idcheckio.sdk.bean

import kotlin.reflect.KClass

/**
 * The extra capture parameters, each with the class its value must have and its default.
 */
enum class EnumExtraParameters(override val expectedClass: KClass<out Any>, override val defaultValue: Any? = null) :
    IEnumExtraParameters {
    ADJUST_CROP(Boolean::class, false),
    CAPTURE_MODE(CaptureMode::class, CaptureMode.CAMERA),
    CONFIRM_ABORT(Boolean::class, false),
    DISABLE_CAMERA(Boolean::class, false),
    LANGUAGE(Language::class),
    MANUAL_BUTTON_TIMER(Int::class),
    MAX_PICTURE_FILESIZE(FileSize::class),
    OPTIMIZED_DOCUMENT_ORIENTATION(Boolean::class, false),
    DISABLE_CAMERA2_API(Boolean::class, false)
}
