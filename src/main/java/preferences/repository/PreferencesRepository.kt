/*
 * Reads and writes a stored count and date, returning each through Result2 with Nothing as the
 * first argument.
 */
package preferences.repository

import result.Result2
import java.util.Date

interface PreferencesRepository {

    fun getStatusOne(): Result2<Nothing, Int>

    fun getStatusTwo(): Result2<Nothing, Date>

    fun setDate(date: Date): Result2<Nothing, Unit>

    fun reset(): Result2<Nothing, Unit>
}
