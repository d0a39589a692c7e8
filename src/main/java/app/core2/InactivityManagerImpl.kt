/*
 * Measures idle time from a shared timestamp that resetTimer moves to now and isInactive compares
 * with the configured allowance. runIfInactive checks on the IO dispatcher, which is the scope's
 * whole context, whether an authentication exists, and runs the block there only on a true result.
 */
package app.core2

import auth.usecase.ExistsAuthenticationUseCase
import result.toResult2
import app.config.requireConfiguration
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import result.Result2

/**
 * By default the timer starts at construction, so the first allowance counts from when the manager
 * is created.
 */
class InactivityManagerImpl constructor(
    private val existsAuthenticationUseCase: ExistsAuthenticationUseCase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val inactivityTimer: AtomicLong = AtomicLong(System.currentTimeMillis()),
    allowedInactivityMinutes: Long = requireConfiguration().allowedInactivityMinutes,
) : CoroutineScope, InactivityManager {

    /**
     * Converted once, so 5 allowed minutes become 300000 ms.
     */
    private val allowedInactivityMillis: Long = TimeUnit.MINUTES.toMillis(allowedInactivityMinutes)

    override fun resetTimer() = inactivityTimer.set(System.currentTimeMillis())

    override fun runIfInactive(block: () -> Unit) {
        launch {
            when (val result = existsAuthenticationUseCase.exists().toResult2()) {
                is Result2.Success -> if (result.value)
                    block()
                is Result2.Failure ->
                    Logger.e("Illegal state. Error checking reauthentication.")
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = ioDispatcher

    override val isInactive: Boolean
        get() = System.currentTimeMillis() - inactivityTimer.get() >= allowedInactivityMillis
}
