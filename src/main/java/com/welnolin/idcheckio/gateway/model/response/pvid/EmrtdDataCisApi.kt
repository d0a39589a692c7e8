package com.welnolin.idcheckio.gateway.model.response.pvid

import com.welnolin.idcheckio.gateway.model.response.SessionStatus

/**
 * This entity contains EMRTD data returned by the API
 *
 * @property deviceCompatible true if the device is compatible with the standard
 * @property emrtdDataBinary binary of the EMRTD data
 * @property emrtdInfoBinary binary of the EMRTD information
 * @property errorMessage error message in case of error
 * @property nfcAuthorized true if NFC reading is authorized
 * @property sessionStatus status of the session
 */
data class EmrtdDataCisApi (
    val deviceCompatible : Boolean?,
    val emrtdDataBinary : String?,
    val emrtdInfoBinary : String?,
    val errorMessage : String?,
    val nfcAuthorized : Boolean?,
    val sessionStatus: SessionStatus?,
)
