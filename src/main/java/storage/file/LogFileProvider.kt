/*
 * Hands out one fixed log file for every write request, creating its parent directory when needed.
 * It never offers reuse or backup files, and it returns no file only when the caller excludes this
 * one.
 */
package storage.file

import logging.InternalLogger
import java.io.File
import persistence.FileOrchestrator
import persistence.FileUtils

/**
 * A [FileOrchestrator] implementation that always returns the same log file.
 **/
internal class LogFileProvider(private val file: File, private val internalLogger: InternalLogger) : FileOrchestrator {
    override fun reuseFile(file: File): File? {
        return null
    }
    /**
     * forceNewFile is ignored, because the same file is returned every time.
     */
    override fun getWritableFile(forceNewFile: Boolean): File {
        val parentFile = file.parentFile
        if (parentFile != null) {
            FileUtils.ensureDirectory(parentFile, internalLogger)
        }
        return file
    }

    override fun getBackupFile(): File? {
        return null
    }

    override fun getWritableFileExcluding(excludeFiles: Set<File>): File? {
        val parentFile = file.parentFile
        if (parentFile != null) {
            FileUtils.ensureDirectory(parentFile, internalLogger)
        }
        // With a single file, excluding it leaves nothing to return.
        if (excludeFiles.contains(this.file)) {
            return null
        }
        return file
    }
}
