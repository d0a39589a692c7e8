package com.welnolin.idcheckio.sdk.manager

/** Told when a retry step has run, so that the session or integrity check starts again. */
interface IRetry {
    fun onSessionRetryExecuted()
    fun onIntegrityRetryExecuted()
}
