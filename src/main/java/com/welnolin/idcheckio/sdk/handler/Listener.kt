/*
 * Pairs a message sender with a flag that lets it take priority.
 */
package com.welnolin.idcheckio.sdk.handler

data class Listener(
        var listener: IAbstractMsgSender,
        var hasPriority: Boolean
)
