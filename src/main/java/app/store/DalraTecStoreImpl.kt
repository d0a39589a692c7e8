/*
 * Keeps that list only in memory. It starts as null until a caller assigns it.
 */
package app.store

import app.booking22.BookingPreference

class DalraTecStoreImpl : DalraTecStore {
    override var dalraTec: List<BookingPreference>? = null
}
