/*
 * Implements IFileReader by delegating to ImageUtils. getByteArrayFromPath uses the constructor's
 * Context, while getBase64FromPath uses the caller-supplied one.
 */
package com.welnolin.idcheckio.sdk.utils

import android.content.Context

internal class FileReader(
    private val context: Context
) : IFileReader {
    override fun getBase64FromPath(context: Context, imagePath: String) = ImageUtils.getBase64FromPath(context, imagePath)

    override fun getByteArrayFromPath(imagePath: String) = ImageUtils.getByteArrayFromPath(context, imagePath)
}
