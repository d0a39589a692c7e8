/*
 * Signs in through AuthApi taken from apiClientDi, so the request passes through the app's own
 * client against a fresh BackendStandIn. Correct credentials must give non-blank access and
 * refresh tokens. A wrong password must throw AppException with USERS_INVALID_CREDENTIALS.
 */
package seat.code.galnotec.api.auth

import standin.apiClientDi
import app.error.AppException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.auth.model.SignInApiModel
import standin.backend.BackendStandIn

/** Sign-in through the app's own Retrofit service and HTTP client (all its interceptors) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthApiTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own started server,
     * and tearDown stops it.
     */
    private val backend = BackendStandIn().start()
    private lateinit var auth: AuthApi

    @Before
    fun setUp() {
        val di = apiClientDi(backend.baseUrl)
        auth = di.direct.instance()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun signInReturnsTokensAndAWrongPasswordIsAnError() {
        val tokens = auth.signIn(SignInApiModel(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD))
        assertTrue(tokens.accessToken.isNotBlank())
        assertTrue(tokens.refreshToken.isNotBlank())

        // signIn reports refused credentials by throwing, not by returning a value, so runCatching
        // captures the exception for the checks below.
        val refused = runCatching { auth.signIn(SignInApiModel(BackendStandIn.USER_EMAIL, "wrong")) }.exceptionOrNull()
        assertTrue(refused is AppException)
        assertEquals(ErrorCodes.USERS_INVALID_CREDENTIALS, (refused as AppException).code)
    }
}
