/*
 * Converts camera preview sizes between the camera APIs, this SDK's Size type and the ZmqProtobuf
 * message form. Both list converters find the largest width and the largest height, log them, and
 * keep only sizes whose orientation matches the dominant one. So a camera that reports mainly
 * landscape sizes yields only landscape and square sizes. convertToProtobufSize maps the other
 * way, with one message per entry in input order.
 */
package com.welnolin.idcheckio.sdk.utils

import android.hardware.Camera
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.interfaces.camera.Size
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf

object SizeUtils {

    /**
     * Get the max resolution of the camera on each orientation
     * and get each size that correspond to landscape and portrait mode
     */
    fun convertToAXTSize(sizes: List<Camera.Size>) : List<Size>{
        val sizesFiltered : MutableList<Size> = arrayListOf()
        // maxOf throws NoSuchElementException on an empty list, so callers must pass at least one
        // size.
        val maxLandscapeRes = sizes.maxOf { it.width }
        val maxPortraitRes  = sizes.maxOf { it.height }

        LoggingService.writeLog(javaClass.simpleName, "convertToAXTSize() -> maxRes=${maxLandscapeRes}x$maxPortraitRes", EnumLogLevel.DEBUG)

        sizes.forEach { size ->
            when {
                // When the two maxima are equal, each size matches one branch, so every size is
                // kept. Otherwise, for example, 1920x1080, 640x480 and 480x640 give maxima 1920
                // and 1080, which keeps the first two and drops 480x640.
                maxLandscapeRes >= maxPortraitRes && size.width >= size.height -> {
                    sizesFiltered.add(Size(size))
                }
                maxPortraitRes  >= maxLandscapeRes && size.height >= size.width -> {
                    sizesFiltered.add(Size(size))
                }
                else -> Unit
            }
        }
        return sizesFiltered
    }

    fun convertToAXTSize(size: ZmqProtobuf.Size) : Size{
        return Size(size.w, size.h)
    }

    fun convertToAXTSize(outputSizes: Array<android.util.Size>? ) : List<Size>{

        // A null array yields a single 0x0 size rather than an empty list.
        if (outputSizes == null) return listOf(Size(0, 0))


        val sizesFiltered : MutableList<Size> = arrayListOf()
        val maxLandscapeRes = outputSizes.maxOf { it.width }
        val maxPortraitRes  = outputSizes.maxOf { it.height }

        LoggingService.writeLog(javaClass.simpleName, "convertToAXTSize() -> maxRes=${maxLandscapeRes}x$maxPortraitRes", EnumLogLevel.DEBUG)

        outputSizes.forEach { size ->
            when {
                maxLandscapeRes >= maxPortraitRes && size.width >= size.height -> {
                    sizesFiltered.add(Size(size))
                }
                maxPortraitRes  >= maxLandscapeRes && size.height >= size.width -> {
                    sizesFiltered.add(Size(size))
                }
                else -> Unit
            }
        }
        return sizesFiltered
    }

    fun convertToProtobufSize(sizes: List<Size>) : List<ZmqProtobuf.Size>{
        val sizesConverted : MutableList<ZmqProtobuf.Size> = arrayListOf()
        sizes.forEach {
            sizesConverted.add(ZmqProtobuf.Size.newBuilder().setH(it.height).setW(it.width).build())
        }
        return sizesConverted
    }
}
