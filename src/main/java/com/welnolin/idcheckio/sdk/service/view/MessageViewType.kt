/*
 * Names three message placements: bottom, middle and top.
 */
package com.welnolin.idcheckio.sdk.service.view

enum class MessageViewType {
    BOTTOM, MIDDLE, TOP
}
