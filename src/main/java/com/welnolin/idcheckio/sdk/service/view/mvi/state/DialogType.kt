package com.welnolin.idcheckio.sdk.service.view.mvi.state

/** The kind of a dialog the capture engine asks to show. */
enum class DialogType {
    INFO,
    WARNING,
    ERROR
}
