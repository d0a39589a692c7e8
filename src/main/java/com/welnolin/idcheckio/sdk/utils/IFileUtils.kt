package com.welnolin.idcheckio.sdk.utils

/** Clears the images that the capture leaves in the cache. */
interface IFileUtils {
    fun clearImageCacheFolder()
}
