/*
 * Passes every read and write of the list straight through to DalraTecStore and keeps no copy of
 * its own.
 */
package app.repository

import app.store.DalraTecStore
import app.booking22.BookingPreference

class DalraTecRepositoryImpl(
    private val dataSource: DalraTecStore
) : DalraTecRepository {

    override var dalraTec: List<BookingPreference>?
        get() = dataSource.dalraTec
        set(value) { dataSource.dalraTec = value }
}
