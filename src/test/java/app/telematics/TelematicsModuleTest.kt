package app.telematics

import app.telematics3.getModule
import com.selralin.keyless.manager.KeylessManagerError
import command.Orders
import errors.TelematicsError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import result.Result2

class TelematicsModuleTest {

    /** The app's telematics module wires the executor down to the keyless client; a car order before initialize is refused. */
    @Test
    fun orderBeforeInitializeIsRefusedThroughTheModule() = runBlocking {
        val executor = DI { import(getModule()) }.direct.instance<TelematicsExecutor>()

        val result = executor.dispatchCommand(Orders.Order.Unlock)

        assertTrue(result is Result2.Failure)
        assertSame(KeylessManagerError.NotReadyToConnect, ((result as Result2.Failure).error as TelematicsError).error)
    }
}
