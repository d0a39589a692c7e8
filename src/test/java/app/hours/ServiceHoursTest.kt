/*
 * Checks that ServiceHours.contains counts both bound dates as inside and any date one millisecond
 * past either bound as outside.
 */
package app.hours

import java.util.Date
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ServiceHoursTest {
    private val hours = ServiceHours(Date(1_000), Date(2_000))

    @Test
    fun containsBothBoundsAndNothingOutside() {
        assertTrue(hours.contains(Date(1_000)))
        assertTrue(hours.contains(Date(2_000)))
        assertFalse(hours.contains(Date(999)))
        assertFalse(hours.contains(Date(2_001)))
    }
}
