/*
 * Describes one image by uid, document part, type, origin, Source and sourceImageUid; every field
 * may be null.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid

import com.welnolin.idcheckio.gateway.model.request.document.Image

data class ImageResponseCisApi(

    val documentPartEnum: Image.DocumentPartEnum?,

    val origin: String?,

    val source: Source?,

    val sourceImageUid: String?,

    val type: Image.TypeEnum?,

    val uid: String?
)
