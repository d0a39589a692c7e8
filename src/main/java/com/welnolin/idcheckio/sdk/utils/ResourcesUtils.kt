package com.welnolin.idcheckio.sdk.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest

/**
 * Copies bundled assets under ASSETS_DIR into the app files directory, using the assets.sha1
 * manifest of each subdirectory to copy only changes.
 */
object ResourcesUtilsKt {
    private val TAG = "ResourcesUtilsKt"
    val ASSETS_DIR = "idcheckiosdk"
    val AXTDOCPROCESS_DIR = "axtdocprocess"
    val REIKI_DIR = "reiki"
    val HASH_FILE = "assets.sha1"
    /**
     * Stripped from manifest paths before they are resolved against the assets and the
     * destination.
     */
    val ASSETS_PREFIX = "src/main/assets/"
    var testAssets = "src/test/assets"

    /**
     * Get the path of the assets
     */
    fun getResourcesPath(context: Context?): String {
        return getDestPath(context) + "/" + ASSETS_DIR
    }

    /**
     * Get destination path, context can be null in test case
     */
    private fun getDestPath(context: Context?): String {
        // With a null context the paths become e.g. "/tmp//idcheckiosdk"; the double slash
        // resolves to the same directory.
        return if (context == null) {
            "/tmp/"
        } else {
            context.filesDir.absolutePath
        }
    }

    /**
     * Check if the asset directory already exists
     */
    private fun directoryExists(fileName: String, context: Context?): Boolean {
        // The manifest file is the marker of a completed copy; a directory without it counts as
        // absent.
        val fileHash = File(getDestPath(context) + '/' + ASSETS_DIR + '/' + fileName + '/' + HASH_FILE)
        return fileHash.exists()
    }

    /**
     * Recursively remove all files in the asset
     */
    fun removeAll(context: Context?) {
        File(getDestPath(context) + "/" + ASSETS_DIR).deleteRecursively()
    }

    /**
     * Remove a file specified by cleanPath
     */
    private fun removeFile(cleanPath: String, context: Context?) {
        val localPath = cleanPath.removePrefix(ASSETS_PREFIX)
        LoggingService.writeLog(TAG, "Removing file : $localPath", EnumLogLevel.INFO)
        // Missing files are skipped by remove().
        File(getDestPath(context) + "/" + localPath).remove()
    }

    private fun File.remove() {
        if (exists()) {
            delete()
        }
    }

    /**
     * Copy a file from the assets to the destination path
     */
    private fun copyFile(cleanPath: String, context: Context?) {
        val localPath = cleanPath.removePrefix(ASSETS_PREFIX)
        LoggingService.writeLog(TAG, "Copying file : $localPath", EnumLogLevel.INFO)
        val inputStream = getInputStreamFromAssets(localPath, context)
        val destFile = getDestPath(context) + "/" + localPath
        val destDir = File(destFile).parentFile
        // Parent directories must exist before FileOutputStream can create the file.
        destDir.mkdirs()
        val output = FileOutputStream(File(destFile))

        inputStream.copy(output)
    }

    /**
     * Open an asset as input stream, from the test assets folder when context is null
     */
    @Throws(IOException::class)
    private fun getInputStreamFromAssets(cleanPath: String, context: Context?): InputStream {
        return if (context == null) {
            FileInputStream(File(testAssets + "/" + cleanPath))
        } else {
            context.assets.open(cleanPath)
        }
    }

    /**
     * Copy the input stream to the output stream
     */
    @Throws(IOException::class)
    private fun InputStream.copy(out: FileOutputStream) {
        // Closes both streams, so neither can be reused by the caller.
        this.use { input ->
            out.use {
                val buffer = ByteArray(1024)
                var read: Int = input.read(buffer)
                while (read != -1) {
                    out.write(buffer, 0, read)
                    read = input.read(buffer)
                }
                out.flush()
            }
        }
    }

    /**
     * Get the sha1 of an input stream
     */
    fun getSha1FromInputStream(inputStream: InputStream): String {
        // The whole stream is read into memory before hashing.
        val buffer = inputStream.readBytes()
        val digest = MessageDigest.getInstance("SHA-1")
        val messageDone = digest.digest(buffer)
        inputStream.close()
        return StringUtils.byte2HexFormatted(messageDone)
    }

    /**
     * Check if both hash are equals (between the asset and the GIVEN path)
     */
    fun checkSha1(path: String, context: Context?): Boolean {
        // Compares digests of the two manifest files, not of the listed assets. A missing device
        // manifest compares as an empty string.
        val assetsProcessInputStream = getInputStreamFromAssets("$ASSETS_DIR/$path/$HASH_FILE", context)
        val currentSha1File = File(getDestPath(context) + "/" + ASSETS_DIR + "/" + path + "/" + HASH_FILE)

        val assets = getSha1FromInputStream(assetsProcessInputStream)

        val current = if (currentSha1File.exists()) {
            getSha1FromInputStream(FileInputStream(currentSha1File))
        } else {
            ""
        }

        return current == assets
    }

    /**
     * Check each file hash in assets and compare with assets write on device
     */
    private fun checkRemoveAndCopy(fileName: String, context: Context?) {
        val assetsPath = "$fileName/$HASH_FILE"
        val resourcesPath = getDestPath(context) + "/" + ASSETS_DIR + "/" + fileName + "/" + HASH_FILE

        val assetsHashFileInputStream = getInputStreamFromAssets("$ASSETS_DIR/$assetsPath", context)
        val resourcesHashFile = File(resourcesPath)

        // Each manifest line is "<hash> <path>"; a path containing a space is cut at it, and a
        // line without a space throws.
        val reader = assetsHashFileInputStream.bufferedReader()
        val resourceReader = if (resourcesHashFile.exists()) FileReader(resourcesHashFile).buffered() else null
        try {

        val assetsHashList = HashMap<String, String>()
        val resourceHashList = HashMap<String, String>()

        var lineResource = resourceReader?.readLine()

        var line = reader.readLine()
        // Both manifests are read in lockstep until both are exhausted, so they may differ in
        // length.
        while (line != null || lineResource != null) {
            line?.let {
                //line is the hash then the space then the path to the file
                //{0}=hash, {1}=path
                assetsHashList[it.split(" ")[1]] = it.split(" ")[0]
            }
            lineResource?.let {
                //line is the hash then the space then the path to the file
                //{0}=hash, {1}=path
                resourceHashList[it.split(" ")[1]] = it.split(" ")[0]
            }
            line = reader.readLine()
            lineResource = resourceReader?.readLine()
        }

        //Check the file to copy
        for ((fileNameAss, hashAss) in assetsHashList) {
            val resourceHash = resourceHashList[fileNameAss]
            if (resourceHash == null) {
                //new file not in resources
                copyFile(fileNameAss, context)
            } else if (resourceHash != hashAss) {
                //hash is not the same : the file need to be changed
                removeFile(fileNameAss, context)
                copyFile(fileNameAss, context)
                resourceHashList.remove(fileNameAss)
            } else if (resourceHash == hashAss) {
                //hash is the same : no need to change the file
                resourceHashList.remove(fileNameAss)
            }
        }
        //remove remaining elements in resourceHashList (files on device no longer listed in the assets hash file)
        for ((resFile) in resourceHashList) {
            // Files listed on the device but no longer in the asset manifest are deleted.
            removeFile(resFile, context)
        }

        } finally {
            reader.close()
            resourceReader?.close()
            assetsHashFileInputStream.close()
        }
        // The old manifest is replaced only after all files are updated; if the update stops
        // earlier, the old manifest still mismatches and the next run repeats the diff.
        resourcesHashFile.remove()

        val hashFileInputStream = getInputStreamFromAssets("$ASSETS_DIR/$assetsPath", context)
        val resourcesHashFileOutputStream = FileOutputStream(resourcesPath)
        hashFileInputStream.copy(resourcesHashFileOutputStream)

        // A mismatch is only logged; callers are not told.
        if (checkSha1(fileName, context)) {
            LoggingService.writeLog(TAG, "Files update end with success", EnumLogLevel.INFO)
        } else {
            LoggingService.writeLog(TAG, "assets.sha1 copy failed", EnumLogLevel.INFO)
        }
    }

    /**
     * Copy the assets when there is a change
     */
    fun copyAssets(path: String, context: Context?) {
        LoggingService.writeLog(TAG, "Starting assets copy", EnumLogLevel.INFO)
        if (directoryExists(path, context)) {
            LoggingService.writeLog(TAG, "Files directory already exists, looking for update ...", EnumLogLevel.INFO)
            if (!checkSha1(path, context)) {
                LoggingService.writeLog(TAG, "Both sha1 are not equals, reading files.", EnumLogLevel.INFO)
                checkRemoveAndCopy(path, context)
            } else {
                LoggingService.writeLog(TAG, "Both sha1 are equals, skipping copy.", EnumLogLevel.INFO)
            }
        } else {
            LoggingService.writeLog(TAG, "Files directory is empty for path : $path. Starting full assets copy.", EnumLogLevel.INFO)
            // Without a device manifest, the same diff runs against an empty list and copies every
            // listed file.
            checkRemoveAndCopy(path, context)
        }
        LoggingService.writeLog(TAG, "Assets copy end.", EnumLogLevel.INFO)
    }

    /**
     * Validate if the licence information are complete
     */
    fun checkLicenceFeature(): Boolean {
        //verify licence informations
        val licences = Idcheckio.activationService.licenceFeatures
        // All three licence keys must be present and non-empty.
        if (licences["REALM"].isNullOrEmpty() || licences["CLIENT_ID"].isNullOrEmpty() || licences["CLIENT_SECRET"].isNullOrEmpty()) {
            return false
        }
        return true
    }

    /**
     * Simple getColor from Context
     */
    fun Context.getCompatColor(colorId: Int): Int {
        return ContextCompat.getColor(this, colorId)
    }

    /** The same, for callers that pass the context as an argument. */
    @JvmName("getCompatColorOf")
    fun getCompatColor(context: Context, colorId: Int): Int = context.getCompatColor(colorId)
}
