package com.welnolin.idcheckio.sdk.utils

object FalconEnvironments {

    private const val FALCON_WSS = "wss://"
    private const val FALCON_BEACON_PROTOCOL = "https://"
    private const val FALCON_BEACON_PATH = "/beacon/?exception=true"

    // NG env
    const val FALCON_IDCHECK_NG_HOST = "ng.vendor.example"
    /**
     * FALCON_WSS and the beacon parts are declared at the top of the object, since a const may
     * only use consts declared before it.
     */
    private const val FALCON_IDCHECK_NG_URL = "sdkweb.$FALCON_IDCHECK_NG_HOST/wss-falcon"
    const val FALCON_IDCHECK_NG_URL_WEBSOCKET = FALCON_WSS + FALCON_IDCHECK_NG_URL
    const val FALCON_IDCHECK_NG_URL_BEACON =
        FALCON_BEACON_PROTOCOL + FALCON_IDCHECK_NG_URL + FALCON_BEACON_PATH

    /**
     * Preprod NG, sandbox and PVID use the same sdkweb subdomain and /wss-falcon path as NG; only
     * the host differs.
     */
    const val FALCON_IDCHECK_PREPROD_NG_HOST = "ng-preprod.vendor.example"
    private const val FALCON_IDCHECK_PREPROD_NG_URL = "sdkweb.$FALCON_IDCHECK_PREPROD_NG_HOST/wss-falcon"
    const val FALCON_IDCHECK_PREPROD_NG_URL_WEBSOCKET = FALCON_WSS + FALCON_IDCHECK_PREPROD_NG_URL
    const val FALCON_IDCHECK_PREPROD_NG_URL_BEACON =
        FALCON_BEACON_PROTOCOL + FALCON_IDCHECK_PREPROD_NG_URL + FALCON_BEACON_PATH

    const val FALCON_IDCHECK_SANDBOX_HOST = "sandbox.vendor.example"
    private const val FALCON_IDCHECK_SANDBOX_URL = "sdkweb.$FALCON_IDCHECK_SANDBOX_HOST/wss-falcon"
    const val FALCON_IDCHECK_SANDBOX_URL_WEBSOCKET = FALCON_WSS + FALCON_IDCHECK_SANDBOX_URL
    const val FALCON_IDCHECK_SANDBOX_URL_BEACON =
        FALCON_BEACON_PROTOCOL + FALCON_IDCHECK_SANDBOX_URL + FALCON_BEACON_PATH


    const val FALCON_PVID_PROD_HOST = "pvid.vendor.example"
    private const val FALCON_PVID_PROD_URL = "sdkweb.$FALCON_PVID_PROD_HOST/wss-falcon"
    const val FALCON_PVID_PROD_URL_WEBSOCKET = FALCON_WSS + FALCON_PVID_PROD_URL
    const val FALCON_PVID_PROD_URL_BEACON =
        FALCON_BEACON_PROTOCOL + FALCON_PVID_PROD_URL + FALCON_BEACON_PATH

    // Staging env
    const val FALCON_PVID_QUALIF_HOST = "pvid-qualif.vendor.example"
    private const val FALCON_PVID_QUALIF_URL = "sdkweb.$FALCON_PVID_QUALIF_HOST/wss-falcon"
    const val FALCON_PVID_QUALIF_URL_WEBSOCKET = FALCON_WSS + FALCON_PVID_QUALIF_URL
    const val FALCON_PVID_QUALIF_URL_BEACON =
        FALCON_BEACON_PROTOCOL + FALCON_PVID_QUALIF_URL + FALCON_BEACON_PATH

    const val FALCON_PREPROD_HOST = "preprod.vendor.example"
    /**
     * Preprod uses the sdkmobile-app subdomain, unlike the sdkweb environments above.
     */
    private const val FALCON_PREPROD_URL = "sdkmobile-app.$FALCON_PREPROD_HOST/wss-falcon"
    const val FALCON_PREPROD_URL_WEBSOCKET = FALCON_WSS + FALCON_PREPROD_URL
    const val FALCON_PREPROD_URL_BEACON =
        FALCON_BEACON_PROTOCOL + FALCON_PREPROD_URL + FALCON_BEACON_PATH

    // Production env
    const val FALCON_PROD_HOST = "prod.vendor.example"
    private const val FALCON_PROD_URL = "sdkmobile.$FALCON_PROD_HOST/wss-falcon"
    const val FALCON_PROD_URL_WEBSOCKET = FALCON_WSS + FALCON_PROD_URL
    const val FALCON_PROD_URL_BEACON =
        FALCON_BEACON_PROTOCOL + FALCON_PROD_URL + FALCON_BEACON_PATH

    // Qualif env
    const val FALCON_QUALIF_HOST = "vendor.example"
    private const val FALCON_QUALIF_URL = "falcon-qualif-front.hpc.$FALCON_QUALIF_HOST/master"
    const val FALCON_QUALIF_URL_WEBSOCKET = FALCON_WSS + FALCON_QUALIF_URL
    const val FALCON_QUALIF_URL_BEACON =
        FALCON_BEACON_PROTOCOL + FALCON_QUALIF_URL + FALCON_BEACON_PATH

    // Demo server
    const val FALCON_DEMO_HOST = "vendor.example"
    /**
     * The demo host has the same value as the qualif host; only the subdomain and path tell the
     * two apart.
     */
    private const val FALCON_DEMO_URL = "falcon-demo.$FALCON_DEMO_HOST/wss-falcon"
    const val FALCON_DEMO_URL_WEBSOCKET = FALCON_WSS + FALCON_DEMO_URL
    const val FALCON_DEMO_URL_BEACON =
        FALCON_BEACON_PROTOCOL + FALCON_DEMO_URL + FALCON_BEACON_PATH

    /**
     * This is only the query parameter name for a token; none of the URLs above include it.
     */
    const val TOKEN_QUERY_PARAMETER_KEY = "token"
}
