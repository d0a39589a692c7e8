package com.welnolin.idcheckio.sdk.bean

import kotlin.reflect.KClass

/**
 * The capture parameters: each with the class its value must have, its default, and the defaults
 * that some document types take instead.
 */
enum class EnumParameters(
    val expectedClass: KClass<out Any>,
    val defaultValue: Any?,
    private val specialDefaultValue: SpecialDefaultValue? = null
) {
    CONFIRM_TYPE(ConfirmationType::class, ConfirmationType.NONE),
    INTEGRITY_CHECK(IntegrityCheck::class, IntegrityCheck.none()),
    ONLINE_CONFIG(OnlineConfig::class, null),
    ORIENTATION(Orientation::class, Orientation.PORTRAIT),
    SIDE_1_EXTRACTION(Extraction::class, Extraction(DataRequirement.DISABLED, FaceDetection.DISABLED)),
    SIDE_2_EXTRACTION(Extraction::class, Extraction(DataRequirement.DISABLED, FaceDetection.DISABLED)),
    USE_HD(Boolean::class, false);

    /** The default that [documentType] takes for this parameter, or null when it has none of its own. */
    fun getSpecialDefaultValue(documentType: DocumentType): Any? =
        specialDefaultValue?.specialCases?.get(documentType.name)
}
