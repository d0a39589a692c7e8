/*
 * Pairs an image uid with one Issue; both may be null.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid

data class ImageQualityIssuesCISApi(

    val imageUid: String?,

    val issues: Issue?
)
