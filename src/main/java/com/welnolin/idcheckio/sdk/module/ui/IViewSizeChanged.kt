package com.welnolin.idcheckio.sdk.module.ui

import com.welnolin.protobuf.zmqmarker.ZmqProtobuf

/** Told when the capture view turns or changes size. */
interface IViewSizeChanged {
    fun onViewUpdated(rotation: ZmqProtobuf.eRotation.Rotation)
}
