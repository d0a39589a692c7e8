/*
 * A pass or fail result; with no SerializedName, Gson uses the constant names.
 */
package com.welnolin.idcheckio.gateway.model.response

enum class QualityStatus {
    OK, KO
}
