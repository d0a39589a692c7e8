/*
 * Runs the identity SDK's activation against a GatewayStandIn whose URL is published through the
 * system property RetrofitClient.GATEWAY_URL_PROPERTY before each test and removed after it.
 * Outcomes arrive through the shared callback, which appends every onInitEnd call to results. The
 * tests idle the main looper so that posted callbacks have run before anything is asserted. One
 * test checks that a token the SDK cannot open fails with no request recorded by the gateway. The
 * other checks that online activation with unknown credentials sends exactly one POST and is
 * refused, and both expect initStatus to stay NOT_STARTED.
 */
package com.welnolin.idcheckio.sdk.component

import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.util.Base64
import com.welnolin.idcheckio.gateway.network.RetrofitClient
import com.welnolin.idcheckio.sdk.bean.License
import com.welnolin.idcheckio.sdk.bean.SdkEnvironment
import com.welnolin.idcheckio.sdk.interfaces.ErrorMsg
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioCallback
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioErrorCause
import com.welnolin.idcheckio.sdk.interfaces.InitStatus
import com.welnolin.idcheckio.sdk.service.activation.ActivationService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.gateway.GatewayStandIn

/**
 * The licence check of the identity SDK: a token that the SDK cannot open ends in the licence
 * refusal, and credentials that the licence server does not know are refused by it.
 */
@RunWith(RobolectricTestRunner::class)
class IdcheckioActivationTest {

    private lateinit var gateway: GatewayStandIn
    /**
     * Holds one entry per onInitEnd call, in order. The size-1 and single() checks fail if the
     * callback fires twice or not at all.
     */
    private val results = ArrayList<Pair<Boolean, ErrorMsg?>>()
    private val callback = object : IdcheckioCallback {
        override fun onInitEnd(success: Boolean, error: ErrorMsg?) {
            results.add(success to error)
        }
    }

    @Before
    fun startGateway() {
        gateway = GatewayStandIn()
        // The gateway's URL is set as the property before the SDK is called. The second test's
        // recorded request confirms that the activation call arrives here.
        System.setProperty(RetrofitClient.GATEWAY_URL_PROPERTY, gateway.url)
    }

    @After
    fun stopGateway() {
        // The property is cleared before the gateway closes, so no later test is left with the URL
        // of a closed gateway.
        System.clearProperty(RetrofitClient.GATEWAY_URL_PROPERTY)
        gateway.close()
    }

    @Test
    fun activateWithATokenEndsInTheLicenceRefusal() {
        val app = RuntimeEnvironment.getApplication()
        // NO_WRAP keeps the token on one line. The token is well-formed Base64, but its content is
        // plain text, and the test expects the PARSING_TOKEN_FAILED detail for it.
        val token = Base64.encodeToString("a licence that this build has no key for".toByteArray(), Base64.NO_WRAP)

        Idcheckio.activate(token, app, callback)
        // Runs whatever was posted to the main looper, including the callback, before the
        // assertions read results.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, results.size)
        assertFalse(results[0].first)
        assertEquals(IdcheckioErrorCause.CUSTOMER_ERROR, results[0].second!!.cause)
        assertEquals("PARSING_TOKEN_FAILED", results[0].second!!.details)
        assertEquals(InitStatus.NOT_STARTED, Idcheckio.initStatus)
        // The token is refused before any request leaves the device.
        assertTrue(gateway.requests.isEmpty())
    }

    @Test
    fun theLicenceServerRefusesCredentialsItDoesNotKnow() {
        val app: Application = RuntimeEnvironment.getApplication()
        // A device has an ANDROID_ID; Robolectric's starts empty.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Sets up the SDK's injection for app, because activateOnline is called directly on
        // ActivationService rather than through Idcheckio.activate.
        Idcheckio.initDagger(app)
        val license = License(clientId = "client", clientSecret = "secret", environment = SdkEnvironment.PROD)

        // runBlocking waits for the suspend call. Its Boolean result is false when the server
        // refuses the licence.
        val validated = runBlocking { ActivationService().activateOnline(license, callback, app) }
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(validated)
        // Exactly one recorded request means the refusal is not retried and no other call is made.
        assertEquals(listOf("POST /conf/activate"), gateway.requests.toList())
        assertEquals("INVALID_TOKEN", results.single().second!!.details)
        assertEquals(InitStatus.NOT_STARTED, Idcheckio.initStatus)
    }
}
