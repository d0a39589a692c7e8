package com.welnolin.idcheckio.sdk.manager

import kotlinx.coroutines.CoroutineScope

/**
 * Lets callers run suspend work without owning a coroutine scope.
 */
interface CoroutineScopeProvider {
    /**
     * Execute the action suspended asynchronously.
     * @param action action to execute asynchronously.
     */
    fun executeSuspended(action: suspend CoroutineScope.() -> Unit)
}
