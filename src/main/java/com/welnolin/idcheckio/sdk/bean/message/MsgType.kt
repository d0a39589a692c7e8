package com.welnolin.idcheckio.sdk.bean.message

enum class MsgType(){

    /** Result fragment **/
    RESULT(),

    /** UI fragment **/
    UI(),

    /** Sensor fragment **/
    SENSOR(),

    /** Camera fragment **/
    CAMERA(),

    /** Network Fragment **/
    NETWORK(),

    /** Broadcast Broadcast them all **/
    BROADCAST(),

    /** NFC Fragment **/
    NFC(),

    IPS()
}
