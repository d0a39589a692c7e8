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
import net.openid.appauth.AuthorizationService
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
 * person in and sends the browser back to the app's redirect URI with a code for that request;
 * registering the account is refused while no SSO session holds the provider's tokens.
 */
@RunWith(StartRouteTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class SsoSignInTest {

    /**
     * The SSO repository over its REST data source, as the SSO module builds it; its AppAuth service
     * is made once the browser is there (the app's own was made when the app started, before it).
     */
    private val repository by lazy {
        val ssoAuth = SSOAuth(AuthorizationService(ApplicationProvider.getApplicationContext()), appDi.direct.instance())
        SsoApiDataSource(appDi.direct.instance(), ssoAuth, appDi.direct.instance())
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

    @Test
    fun registeringWithoutAnSsoSessionIsRefused() = runBlocking {
        selectProvider()
        val result = SSORegisterUserUseCase(repository)(SSORegisterUserUseCase.Params("+34", "600111222", false, true, true))

        assertEquals(Result2.Failure(SsoStep.SsoStepFirst), result)
    }

    private suspend fun selectProvider() {
        val providers = (GetSSOUseCase(repository)() as Result2.Success).value.configurations
        assertEquals(SsoType.GOOGLE, providers.single().type)
        SetSelectedSSOConfigurationUseCase(repository)(providers.single())
    }

    private companion object {
        const val BROWSER = "org.example.browser"
    }
}
