/*
 * Holds a nullable, mutable list of booking preferences under the name dalraTec.
 */
package app.store

import app.booking22.BookingPreference

interface DalraTecStore {
    var dalraTec: List<BookingPreference>?
}
