/*
 * Forwards post and patch uploads to a DocumentUploadSource. It switches to the injected
 * dispatcher first and converts each source result with toResult2, so callers get the DataResult
 * shape.
 */
package app.documents

import app.document.DocumentUploadSource
import app.document2.DocumentSelection

import java.io.File

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import result.Result2 as DataResult
import result.toResult2

internal class DocumentsRepositoryImpl(
    private val dataSource: DocumentUploadSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : DocumentsRepository {
    override suspend fun postDocument(documentId: String, file: File): DataResult<DocumentSelection, Unit> = withContext(ioDispatcher) {
        // The file is passed through without being opened or checked here, so any check that it
        // exists or is readable is left to dataSource.
        dataSource.postDocument(documentId, file).toResult2()
    }

    override suspend fun patchDocument(documentId: String, file: File): DataResult<DocumentSelection, Unit> = withContext(ioDispatcher) {
        dataSource.patchDocument(documentId, file).toResult2()
    }

}
