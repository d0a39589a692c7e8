/*
 * Holds one ConfirmRequest protobuf message, which can be replaced after construction.
 */
package com.welnolin.idcheckio.sdk.bean

import com.welnolin.protobuf.zmqmarker.ZmqProtobuf

class Data(var confirmRequest: ZmqProtobuf.ConfirmRequest)
