/*
 * Declares a suspending store for a list of DocumentConfiguration values that can be cleared,
 * replaced and read, each call returning a DataResult.
 */
package app.documents

import app.document2.DocumentConfiguration

import result.Result2 as DataResult

interface DocumentsLocalConfigurationRepository {
    suspend fun clean(): DataResult<*, Unit>
    suspend fun set(configuration: List<DocumentConfiguration>): DataResult<*, Unit>
    suspend fun get(): DataResult<*, List<DocumentConfiguration>>
}
