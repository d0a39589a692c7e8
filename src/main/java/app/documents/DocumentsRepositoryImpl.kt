package app.documents

import app.document.DocumentUploadSource
import app.document2.DocumentSelection

import java.io.File

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import result.DataResult

/**
 * Each call hands off to the data source on ioDispatcher and returns its result unchanged.
 */
class DocumentsRepositoryImpl(
    private val dataSource: DocumentUploadSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : DocumentsRepository {
    /**
     * Defaults to Dispatchers.IO; another dispatcher changes where the file read and upload run.
     */
    override suspend fun postDocument(documentId: String, file: File): DataResult<DocumentSelection, Unit> = withContext(ioDispatcher) {
        dataSource.postDocument(documentId, file)
    }

    override suspend fun patchDocument(documentId: String, file: File): DataResult<DocumentSelection, Unit> = withContext(ioDispatcher) {
        dataSource.patchDocument(documentId, file)
    }

}
