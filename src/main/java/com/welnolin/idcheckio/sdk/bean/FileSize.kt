package com.welnolin.idcheckio.sdk.bean

// Enum that contains file sizes, in megabytes
enum class FileSize(val floatSize: Float) {
    /**
     * floatSize holds megabytes, e.g. TWO_MEGA_BYTES is 2f.
     */
    ONE_MEGA_BYTE(1f),
    TWO_MEGA_BYTES(2f),
    THREE_MEGA_BYTES(3f),
    FOUR_MEGA_BYTES(4f),
}
