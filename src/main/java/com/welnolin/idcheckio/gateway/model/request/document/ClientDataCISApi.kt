package com.welnolin.idcheckio.gateway.model.request.document

/**
 * Model for the client reference.
 *
 */
data class ClientDataCISApi(

        /**
         * Extra parameters
         */
        val extra: List<MapItemCISApi>? = null,

        /**
         * Client reference
         */
        val reference: String? = null

)
