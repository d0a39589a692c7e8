/*
 * Implements Repository over a CreditsPackRepository source and a dispatcher that defaults to
 * Dispatchers.IO, declaring no members of its own.
 */
package data

import credits.CreditsPackRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DataRepository(
    private val dataSource: CreditsPackRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
): Repository {

}
