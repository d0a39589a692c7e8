package com.welnolin.idcheckio.sdk.module.ui.viewsizeinterceptor

import com.welnolin.protobuf.zmqmarker.ZmqProtobuf

/** May change the view size before it is sent to the capture engine. */
interface IViewSizeInterceptor {
    fun onViewSizeBuilderReceived(builder: ZmqProtobuf.ViewSize.Builder): ZmqProtobuf.ViewSize.Builder
}
