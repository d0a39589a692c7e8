/*
 * Installs coroutine contexts for the use-case factory when the application starts. The main
 * context pairs the main dispatcher with a handler that logs and rethrows at once. The background
 * context pairs the default dispatcher with a handler that logs and rethrows inside a new global
 * coroutine. Both handlers take the CoroutineExceptionHandler companion as their key, so each
 * fills the standard handler slot of its context.
 */
package app.base

import android.app.Application
import android.util.Log
import app.threading.UseCaseFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

abstract class BaseApplication : Application() {

    private fun setupThreadingContexts() {
        // The handler element is added to the dispatcher with plus, so it replaces any handler
        // already held under the same key in that context.
        UseCaseFactory.setMainContext(Dispatchers.Main + LoggingExceptionHandler(CoroutineExceptionHandler))
        UseCaseFactory.setBackgroundContext(Dispatchers.Default + ThreadingExceptionHandler(CoroutineExceptionHandler))
    }

    override fun onCreate() {
        super.onCreate()

        setupThreadingContexts()
    }

    class ThreadingExceptionHandler(
        key: CoroutineExceptionHandler.Key,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            // Logs and rethrows the exception from a separate coroutine.
            GlobalScope.launch {
                Log.e("Core-Android", throwable.message, throwable)

                throw throwable
            }
        }
    }

    class LoggingExceptionHandler(
        key: CoroutineExceptionHandler.Key,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        /**
         * The throw runs on the thread that reported the failure, straight after logging, with no
         * extra coroutine in between.
         */
        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            Log.e("Core-Android", throwable.message, throwable)

            throw throwable
        }
    }
}
