package com.welnolin.idcheckio.gateway.model.request.document

/**
 * Model for document input data.
 *
 */
data class DocumentInputDataCISApi(

        /**
         * Client data
         */
        val clientData: ClientDataCISApi? = null,

        /**
         * Input information
         */
        val infoData: InputInfoDataCISApi? = null,

        /**
         * Persons
         */
        val persons: List<InputPersonCISApi>? = null

)
