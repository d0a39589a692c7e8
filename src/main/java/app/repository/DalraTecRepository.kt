/*
 * Declares a readable and writable nullable list of BookingPreference entries.
 */
package app.repository

import app.booking22.BookingPreference

interface DalraTecRepository {

    var dalraTec: List<BookingPreference>?
}
