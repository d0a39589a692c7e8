/*
 * Holds immutable state for the crop-adjustment view: whether it is shown, a protobuf mask, the
 * source bitmap and four colors. Mask and source default to null, so readers must handle states
 * that lack them.
 */
package com.welnolin.idcheckio.sdk.service.view.mvi.state

import android.graphics.Bitmap
import com.welnolin.idcheckio.sdk.service.view.mvi.State
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse

data class AdjustCropState(
    val isAdjustCropDisplayed: Boolean = false,
    val mask: ZmqProtobufResponse.Mask? = null,
    val primaryColor: Int = 0xE75C33,
    val borderColor: Int = 0xFFFFFF,
    val foregroundColor: Int = 0xFFFFFF,
    val backgroundColor: Int = 0x23232B,
    val source: Bitmap? = null,
) : State
