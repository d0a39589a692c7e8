package com.welnolin.idcheckio.sdk.module.network

import com.welnolin.protobuf.zmqmarker.ZmqProtobuf

/** Told the events and messages of the capture websocket. */
interface INetworkCallback {
    fun onNetworkEvent(networkEvent: ZmqProtobuf.NetworkEvent)
    fun onServerMessage(networkMessage: ZmqProtobuf.NetworkMessage)
}
