package com.welnolin.idcheckio.sdk.interfaces.cis

/**
 * Specify type of document to upload for document capture
 **/
enum class CISType {
    /**
     * Use for identity card
     **/
    ID,

    /**
     * Use for IBAN (Banking details)
     **/
    IBAN,

    /**
     * Use for cheque
     **/
    CHEQUE,

    /**
     * Use for tax sheet
     **/
    TAX_SHEET,

    /**
     * Use for pay slip
     **/
    PAY_SLIP,

    /**
     * Use for address proof
     **/
    ADDRESS_PROOF,

    /**
     * Use for credit card
     **/
    CREDIT_CARD,

    /**
     * Use for Portrait
     **/
    PORTRAIT,

    /**
     * Use for legal entity
     **/
    LEGAL_ENTITY,

    /**
     * Use for car registration
     **/
    CAR_REGISTRATION,

    /**
     * Use for liveness
     **/
    LIVENESS,

    /**
     * Use for other type of document
     **/
    OTHER
}
