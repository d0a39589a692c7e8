/*
 * Declares uploading a file for a document id, either as a post or as a patch, with
 * DocumentSelection-typed results.
 */
package app.documents

import app.document2.DocumentSelection

import java.io.File

import result.Result2 as DataResult

interface DocumentsRepository {
    suspend fun postDocument(documentId: String, file: File): DataResult<DocumentSelection, Unit>
    suspend fun patchDocument(documentId: String, file: File): DataResult<DocumentSelection, Unit>
}
