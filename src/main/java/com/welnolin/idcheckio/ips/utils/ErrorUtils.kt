/*
 * Ends the IPS flow by broadcasting a local ACTION_FINISH intent, then raising IPS_KO with the
 * error or IPS_OK with no payload through the Idcheckio message handler.
 */
package com.welnolin.idcheckio.ips.utils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import android.content.Context
import android.content.Intent

import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg

internal object ErrorUtils {

    fun finishIpsWithError(errorMsg: ErrorMsg, context: Context) {
        // The finish broadcast is sent before the result message is raised.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("ACTION_FINISH"))
        Idcheckio.msgHandler.raiseMsg(EnumMsg.IPS_KO, errorMsg)
    }

    fun finishIpsWithSuccess(context: Context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("ACTION_FINISH"))
        Idcheckio.msgHandler.raiseMsg(EnumMsg.IPS_OK, null)
    }
}
