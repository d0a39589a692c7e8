/*
 * Passes each view-size builder through unchanged, returning the same builder instance it was
 * given.
 */
package com.welnolin.idcheckio.sdk.module.ui.viewsizeinterceptor

import com.welnolin.protobuf.zmqmarker.ZmqProtobuf

class ViewSizeInterceptor : IViewSizeInterceptor {
    override fun onViewSizeBuilderReceived(builder: ZmqProtobuf.ViewSize.Builder): ZmqProtobuf.ViewSize.Builder {
        return builder
    }
}
