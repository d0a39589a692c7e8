/*
 * Summarizes a report by uid, date string and nullable GlobalStatus.
 */
package com.welnolin.idcheckio.gateway.model.response.pvid

data class ReportSummaryCISApi(

    val generationDate: String?,

    val globalStatus: GlobalStatus?,

    val uid: String?
)
