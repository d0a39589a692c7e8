/*
 * Pairs each engine environment with a WebSocket address and a beacon URL. The beacon URL is the
 * same host and path over https, with a beacon path and exception flag added.
 */
package com.welnolin.idcheckio.sdk.bean

/**
 * WebSocket and beacon URLs of each engine environment.
 */
internal enum class FalconEnvironmentInternal(val wss: String, val beaconUrl: String) {
    QUALIF("wss://staging-a.example/master","https://staging-a.example/master/beacon/?exception=true"),
    DEMO("wss://demo-a.example/wss-falcon", "https://demo-a.example/wss-falcon/beacon/?exception=true"),
    PREPROD("wss://preprod-a.example/wss-falcon", "https://preprod-a.example/wss-falcon/beacon/?exception=true"),
    PROD("wss://prod-a.example/wss-falcon", "https://prod-a.example/wss-falcon/beacon/?exception=true"),
    /**
     * Holds the same two URLs as QUALIF, so these entries differ only by name and ordinal.
     */
    VAGONBREI("wss://staging-a.example/master","https://staging-a.example/master/beacon/?exception=true"),
    /**
     * The two PVID entries use a host separate from DEMO, PREPROD and PROD.
     */
    PVID_PROD("wss://prod-b.example/wss-falcon", "https://prod-b.example/wss-falcon/beacon/?exception=true"),
    PVID_QUALIF("wss://staging-b.example/wss-falcon", "https://staging-b.example/wss-falcon/beacon/?exception=true"),
    IDCHECK_NG("wss://prod-c.example/wss-falcon", "https://prod-c.example/wss-falcon/beacon/?exception=true"),
    IDCHECK_PREPROD_NG("wss://preprod-c.example/wss-falcon", "https://preprod-c.example/wss-falcon/beacon/?exception=true"),
    IDCHECK_SANDBOX("wss://sandbox-c.example/wss-falcon", "https://sandbox-c.example/wss-falcon/beacon/?exception=true")
}
