/*
 * Names each module kind; seqModule is the string AbstractModule.toString returns, and BROADCAST,
 * CLIENT and UNDEFINED all share "UNDEFINED".
 */
package com.welnolin.idcheckio.sdk.module

enum class EnumModule(val seqModule: String) {
    CAMERA("camera"),
    DEVICE("device"),
    SENSOR("sensor"),
    UI("ui"),
    NETWORK("network"),
    NFC("nfc"),
    BROADCAST("UNDEFINED"),
    CLIENT("UNDEFINED"),
    UNDEFINED("UNDEFINED")
}
