package com.welnolin.idcheckio.sdk.utils

import android.content.Context

/** Reads a captured image file for upload. */
interface IFileReader {
    fun getBase64FromPath(context: Context, imagePath: String): String
    fun getByteArrayFromPath(imagePath: String): ByteArray
}
