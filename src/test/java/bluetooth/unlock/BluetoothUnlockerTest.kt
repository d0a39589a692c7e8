/*
 * Tests BluetoothUnlocker against a simulated lock placed in BikeLockRadio, with the same client
 * id and secret as the unlocker's keys. With the right code, the lock opens and the result ends
 * with the lock's trip id. With a wrong code, the SDK's error text comes back and the lock stays
 * shut. runUnlocker initialises the unlocker and runs the call on an IO thread, while the test
 * thread keeps draining the main looper. tearDown clears the placed locks.
 */
package bluetooth.unlock

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import belbezo.BelbeZoKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Result2
import standin.bikelock.BikeLockRadio

@RunWith(RobolectricTestRunner::class)
class BluetoothUnlockerTest {

    private val keys = BelbeZoKeys(clientId = "partner-1", secret = "partner-secret")
    private val lock = BikeLockRadio.BikeLock("LOCK-42", code = "1234", clientId = "partner-1", secret = "partner-secret")

    @After
    fun tearDown() = BikeLockRadio.clear()

    /** Runs the unlocker off the main thread while the main looper delivers the SDK's callbacks. */
    private fun <T> runUnlocker(block: suspend BluetoothUnlocker.() -> T): T {
        // A fresh unlocker for each call, initialised inside the coroutine so that init also runs
        // off the test thread.
        val unlocker = BluetoothUnlocker()
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val call = GlobalScope.async(Dispatchers.IO) {
            unlocker.init(ApplicationProvider.getApplicationContext(), keys)
            unlocker.block()
        }
        // Robolectric's main looper only runs when the test idles it. Without this loop, callbacks
        // posted to it would never be delivered and the call would never complete. The 5 ms sleep
        // stops the loop from spinning flat out.
        while (!call.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The call has already completed here, so await returns at once and rethrows any exception
        // from the block.
        return runBlocking { call.await() }
    }

    @Test
    fun opensTheLockWithItsCode() {
        BikeLockRadio.place(lock)

        val result = runUnlocker { openLock("LOCK-42", "1234") }

        assertTrue(result is Result2.Success)
        assertTrue((result as Result2.Success).value.endsWith(lock.tripId!!))
        assertTrue(lock.open)
    }

    @Test
    fun reportsARefusedCodeAsTheError() {
        BikeLockRadio.place(lock)

        val result = runUnlocker { openLock("LOCK-42", "9999") }

        assertEquals(Result2.Failure("Open Lock Fail: Error -> 2 Wrong lock code"), result)
        assertTrue(!lock.open)
    }
}
