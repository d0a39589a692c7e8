/*
 * Keeps document configurations in an in-memory list and runs each operation on the injected
 * dispatcher. None of the three methods has a failure path of its own, so each wraps its outcome
 * in success.
 */
package app.documents

import app.document2.DocumentConfiguration

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import result.Result2 as DataResult
import result.success

/**
 * _configuration is the only storage here, so contents last only as long as this instance.
 */
class DocumentsLocalConfigurationRepositoryImpl(
    private val _configuration: MutableList<DocumentConfiguration> = mutableListOf(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : DocumentsLocalConfigurationRepository {
    override suspend fun clean(): DataResult<*, Unit> = withContext(ioDispatcher) {
        _configuration.clear()
        return@withContext success(Unit)
    }

    override suspend fun set(configuration: List<DocumentConfiguration>): DataResult<*, Unit> = withContext(ioDispatcher) {
        // Clearing before adding makes set a full replacement rather than an append, so
        // set(emptyList()) leaves the store as clean does.
        _configuration.clear()
        _configuration.addAll(configuration)
        return@withContext success(Unit)
    }

    override suspend fun get(): DataResult<*, List<DocumentConfiguration>> = withContext(ioDispatcher) {
        // toList copies the list, so a later set or clean does not change a list that get has
        // already returned.
        success(_configuration.toList())
    }

}
