package sso

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import app.model.SsoType
import app.sso.SsoRepositoryImpl
import app.sso2.SsoStep
import app.sso3.GetSSOAuthorizationIntentUseCase
import app.sso3.GetSSOUseCase
import app.sso3.SSORegisterUserUseCase
import app.sso3.SetSelectedSSOConfigurationUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import app.sso2.SSOAuthorizationResponse
import app.sso3.CydaZaUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import standin.runMainLooperUntil
import seat.code.galnotec.api.sso.SSOAuth
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result2
import seat.code.application.GalnoTecApplication
import sso.datasource.SsoApiDataSource
import start.StartRouteTest
import java.net.HttpURLConnection
import java.net.URL

/**
 * Single sign-on (job 5): the identity providers come from the backend's SSO configuration, the
 * app's authorization request (AppAuth, with PKCE) goes to the chosen provider, which signs its
 * person in and sends the browser back to the app's redirect URI with a code for that request; the code's
 * tokens sign in and register the account, which is refused while no SSO session holds them.
 */
@RunWith(StartRouteTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class SsoSignInTest {

    /**
     * The SSO repository over its REST data source, as the SSO module builds it; its AppAuth service
     * is made once the browser is there (the app's own was made when the app started, before it).
     */
    private val repository by lazy { repository(AppAuthConfiguration.DEFAULT) }

    private fun repository(appAuth: AppAuthConfiguration): SsoRepositoryImpl {
        val ssoAuth = SSOAuth(AuthorizationService(ApplicationProvider.getApplicationContext(), appAuth), appDi.direct.instance())
        return SsoApiDataSource(appDi.direct.instance(), ssoAuth, appDi.direct.instance())
            .let { SsoRepositoryImpl(it, appDi.direct.instance()) }
    }

    /** A device has a browser for AppAuth to open the provider's page in. */
    @Before
    fun installBrowser() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val packageManager = shadowOf(app.packageManager)
        packageManager.installPackage(PackageInfo().apply {
            packageName = BROWSER
            versionName = "1.0"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(ByteArray(16) { it.toByte() }))
        })
        val filter = IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        }
        val component = ComponentName(BROWSER, "$BROWSER.Browser")
        packageManager.addActivityIfNotPresent(component)
        packageManager.addIntentFilterForActivity(component, filter)
        val browse = Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null))
        packageManager.addResolveInfoForIntent(browse, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = BROWSER; name = "$BROWSER.Browser" }
            this.filter = filter
        })
    }

    @Test
    fun theProviderAuthorizesTheAppsRequestAndRedirectsBackWithACode() = runBlocking {
        selectProvider()
        val intent = (GetSSOAuthorizationIntentUseCase(repository)() as Result2.Success).value.intent
        @Suppress("DEPRECATION")
        val request = intent.getParcelableExtra<Intent>("authIntent")!!.data!!
        assertTrue(request.getQueryParameter("code_challenge").orEmpty().isNotEmpty())

        val connection = (URL(request.toString()).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
        assertEquals(302, connection.responseCode)
        val redirect = Uri.parse(connection.getHeaderField("Location"))
        assertEquals(request.getQueryParameter("redirect_uri"), redirect.buildUpon().clearQuery().build().toString())
        assertEquals(request.getQueryParameter("state"), redirect.getQueryParameter("state"))
        assertTrue(redirect.getQueryParameter("code").orEmpty().isNotEmpty())
    }

    /**
     * The provider's code is exchanged at the backend's token endpoint (AppAuth, over this machine's http: the service
     * that SSOAuth is handed opens plain connections and lets an http issuer pass), the session is stored, and the
     * account is registered with the provider's access token.
     */
    @Test
    fun theProvidersCodeSignsInAndRegistersTheAccount() {
        val repository = repository(AppAuthConfiguration.Builder()
            .setConnectionBuilder { uri -> URL(uri.toString()).openConnection() as HttpURLConnection }
            .setSkipIssuerHttpsCheck(true).build())
        val intent = runBlocking {
            selectProvider(repository)
            (GetSSOAuthorizationIntentUseCase(repository)() as Result2.Success).value.intent
        }
        val request = AuthorizationRequest.jsonDeserialize(intent.getStringExtra("authRequest")!!)
        val connection = (URL(request.toUri().toString()).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
        val response = AuthorizationResponse.Builder(request).fromUri(Uri.parse(connection.getHeaderField("Location"))).build()

        val signIn = CoroutineScope(Dispatchers.IO).async {
            CydaZaUseCase(repository, appDi.direct.instance(), appDi.direct.instance())(CydaZaUseCase.Params(SSOAuthorizationResponse(response)))
        }
        runMainLooperUntil { signIn.isCompleted }
        assertEquals(Result2.Success(Unit), runBlocking { signIn.await() })

        val registered = runBlocking { SSORegisterUserUseCase(repository)(SSORegisterUserUseCase.Params("+34", "600111222", false, true, true)) }
        assertEquals(Result2.Success(Unit), registered)
    }

    @Test
    fun registeringWithoutAnSsoSessionIsRefused() = runBlocking {
        selectProvider()
        val result = SSORegisterUserUseCase(repository)(SSORegisterUserUseCase.Params("+34", "600111222", false, true, true))

        assertEquals(Result2.Failure(SsoStep.SsoStepFirst), result)
    }

    private suspend fun selectProvider(repository: SsoRepositoryImpl = this.repository) {
        val providers = (GetSSOUseCase(repository)() as Result2.Success).value.configurations
        assertEquals(SsoType.GOOGLE, providers.single().type)
        SetSelectedSSOConfigurationUseCase(repository)(providers.single())
    }

    private companion object {
        const val BROWSER = "org.example.browser"
    }
}
