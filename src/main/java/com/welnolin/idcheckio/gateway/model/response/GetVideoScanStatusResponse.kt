package com.welnolin.idcheckio.gateway.model.response

/**
 * This entity represent data returned from the API when you question the video scan status of
 * the task
 *
 * @property errorMessage error message if the video scan failed
 * @property sessionRectoStatus video scan status after recto
 * @property sessionVersoStatus video scan status after verso
 */
data class GetVideoScanStatusResponse (
    val errorMessage : String?,
    val sessionRectoStatus : SessionStatus?,
    val sessionVersoStatus : SessionStatus?
)
