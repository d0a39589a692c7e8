/*
 * Implements IFileUtils by clearing the shared image cache folder for the held context.
 */
package com.welnolin.idcheckio.sdk.utils

import android.content.Context

internal class FileUtils(private val context: Context) : IFileUtils {

    override fun clearImageCacheFolder() = clearImageOutputCacheFolder(context)
}
