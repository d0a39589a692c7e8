package com.welnolin.idcheckio.sdk.bean

/**
 * Side of the document to scan.
 */
enum class Side {

    FIRST,

    SECOND

}
