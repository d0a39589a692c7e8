package preferences.repository

import result.Result2
import java.util.Date

interface PreferencesRepository {

    /**
     * Each operation returns its outcome wrapped in a Result2.
     */
    fun getStatusOne(): Result2<Int?>

    fun getStatusTwo(): Result2<Date?>

    fun setDate(date: Date): Result2<Unit>

    fun reset(): Result2<Unit>
}
