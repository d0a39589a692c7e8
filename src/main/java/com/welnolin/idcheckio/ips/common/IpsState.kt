/*
 * Singleton that keeps capture progress and settings across the flow; reset clears progress and
 * the online context but leaves ipsSettings unchanged.
 */
package com.welnolin.idcheckio.ips.common

import com.welnolin.idcheckio.sdk.bean.OnlineContext

import javax.inject.Singleton

import kotlin.properties.Delegates

@Singleton
class IpsState {

    var documentsToCapture: List<DocumentToCapture> = listOf()
    var currentIndex: Int = 0
    var onlineContext: OnlineContext? = null

    /**
     * Reading this before it is assigned throws IllegalStateException.
     */
    var ipsSettings by Delegates.notNull<IpsSettings>()


    fun reset() {
        documentsToCapture = listOf()
        currentIndex = 0
        onlineContext = null
    }
}
