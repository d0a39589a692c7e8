package app.threading

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Starts block in the app's background context, from code that must not wait for it. */
fun launchInBackground(block: suspend CoroutineScope.() -> Unit): Job = UseCaseFactory.launch(block)

/** Starts block in the app's main context. */
fun launchInMain(block: suspend CoroutineScope.() -> Unit): Job = UseCaseFactory.launchInScope(block)

/** Runs block in the app's background context and returns its value. */
suspend fun <T> runInBackground(block: suspend CoroutineScope.() -> T): T = UseCaseFactory.runInBackground(block)
