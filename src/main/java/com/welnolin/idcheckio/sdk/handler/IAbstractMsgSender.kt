package com.welnolin.idcheckio.sdk.handler

import com.welnolin.idcheckio.sdk.bean.message.EnumMsg

/**
 * A listener of the message handler: it is handed each message it registered for, with its data.
 */
interface IAbstractMsgSender {
    fun onMsg(msg: EnumMsg, data: Any?)
}
