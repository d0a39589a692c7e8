/*
 * Initializes the KAAS client and opens a session through a fixed chain of steps, each of which
 * turns its outcome into a Result2 carrying a specific ContinentalClientInitializeError. execute
 * runs these steps in order: build the configuration, init the client, reject an already open
 * session, create a session request token, exchange it through RequestSessionTokenUseCase, open
 * the session and check its status. Each step runs only if the one before succeeded. Every other
 * ContinentalClient member is forwarded to the wrapped client by delegation.
 */
package seat.code.android.core.telematics.continental.delegate

import result.Result2
import result.failure
import result.success
import client.KaasClient
import model.Session
import model.OpenSessionRequest as SessionToken
import model.SessionRequestToken as SessionTokenRequest
import android.app.Application
import com.solraria.kaas.library.ConfigIntf
import com.solraria.kaas.logging.DebugTree
import com.solraria.kaas.logging.Logger
import com.solraria.kaas.logging.Plop
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.domain.RequestSessionTokenUseCase
import seat.code.android.core.telematics.continental.extension.await

internal class InitializeContinentalClientDelegate(
    private val continentalClient: ContinentalClient,
    private val kaas: KaasClient,
    private val requestSessionTokenUseCase: RequestSessionTokenUseCase,
    private val application: Application,
) : ContinentalClient by continentalClient {
    /**
     * Returns the receiver unchanged when debug mode is off, so the builder chain in
     * initializeConfiguration keeps going either way.
     */
    private fun ConfigIntf.allowDebugLoggerInDebugBuilds(): ConfigIntf = if (configuration.debugModeEnabled) setLogger(DebugTree()) else {
        this
    }

    private fun ConfigIntf.allowDebugModeInDebugBuilds(): ConfigIntf = if (configuration.debugModeEnabled) allowDebugMode() else {
        this
    }

    private fun ConfigIntf.allowRootedInDebugBuilds(): ConfigIntf = if (configuration.debugModeEnabled) allowRooted() else {
        this
    }

    /**
     * Exceptions thrown while creating the token or reading its result() are caught and mapped to
     * CreatingSessionTokenError with the cause kept.
     */
    private suspend fun createSessionRequestToken(): Result2<ContinentalClientInitializeError, SessionTokenRequest> = await {
        val result: Result2<Throwable, SessionTokenRequest> = try {
            success(kaas.createSessionRequestToken().result())
        } catch (e: Throwable) {
            failure(e)
        }
        when (result) {
            is Result2.Success -> success(result.value)
            is Result2.Failure -> failure(ContinentalClientInitializeError.CreatingSessionTokenError(result.error))
        }
    }

    // Initializes the KAAS client and opens a session, stopping at the first error.
   suspend fun execute(logger: Logger? = null): Result2<ContinentalClientInitializeError, Unit> {
        // Building the configuration comes first because initializeClient needs the ConfigIntf it
        // produces.
        val configuration = initializeConfiguration(application, logger)
        if (configuration is Result2.Failure) return failure(configuration.error)

        // The cast holds because a Failure returned on the line above; the same pattern follows
        // each later step.
        val client = initializeClient((configuration as Result2.Success).value)
        if (client is Result2.Failure) return failure(client.error)

        // A session that is already open stops the chain with ClientAlreadyInitializedError before
        // any token is created.
        val alreadyOpened = verifyIfSessionIsAlreadyOpened()
        if (alreadyOpened is Result2.Failure) return failure(alreadyOpened.error)

        val request = createSessionRequestToken()
        if (request is Result2.Failure) return failure(request.error)

        // The token string from the request is exchanged through the use case, and the returned
        // SessionToken is what openSession consumes.
        val t = requestSessionToken((request as Result2.Success).value)
        if (t is Result2.Failure) return failure(t.error)

        val opened = openSession((t as Result2.Success).value)
        if (opened is Result2.Failure) return failure(opened.error)

        // Even a session that opens without throwing still fails here unless its status is
        // SUCCESSFUL.
        return verifySessionStatus((opened as Result2.Success).value)
    }

    private fun initializeClient(configuration: ConfigIntf): Result2<ContinentalClientInitializeError, Unit> {
        val result: Result2<Throwable, Unit> = try {
            // Any exception from kaas.init becomes InitializeClientError with the cause attached.
            kaas.init(configuration)
            success(Unit)
        } catch (e: Throwable) {
            failure(e)
        }
        return when (result) {
            is Result2.Success -> success(result.value)
            is Result2.Failure -> failure(ContinentalClientInitializeError.InitializeClientError(result.error))
        }
    }

    private fun initializeConfiguration(
        application: Application,
        logger: Logger?,
    ): Result2<ContinentalClientInitializeError, ConfigIntf> {
        val result: Result2<Throwable, ConfigIntf> = try {
            // allowRunOnSimulator is always applied, while the rooted, debug logger and debug mode
            // options apply only when debug mode is on. setCustomLogger runs last, so a
            // caller-supplied logger is set after the debug logger step.
            success(
                KaasClient.Config(application).allowRunOnSimulator()
                    .allowRootedInDebugBuilds()
                    .allowDebugLoggerInDebugBuilds()
                    .allowDebugModeInDebugBuilds()
                    .setCustomLogger(logger)
            )
        } catch (e: Throwable) {
            failure(e)
        }
        return when (result) {
            is Result2.Success -> success(result.value)
            is Result2.Failure -> failure(ContinentalClientInitializeError.InitializeConfigurationError(result.error))
        }
    }

    private suspend fun openSession(session: SessionToken): Result2<ContinentalClientInitializeError, Session> = await {
        val result: Result2<Throwable, Session> = try {
            success(kaas.openSession(session).result())
        } catch (e: Throwable) {
            failure(e)
        }
        when (result) {
            is Result2.Success -> success(result.value)
            is Result2.Failure -> failure(ContinentalClientInitializeError.OpenSessionError(result.error))
        }
    }

    private suspend fun requestSessionToken(request: SessionTokenRequest): Result2<ContinentalClientInitializeError, SessionToken> = await {
        // The use case already returns a Result2, so no try is needed here. Its error detail is
        // dropped because RequestingSessionTokenError carries no cause.
        val result = requestSessionTokenUseCase.execute(request.token)
        when (result) {
            is Result2.Success -> success(SessionToken.from(result.value))
            is Result2.Failure -> failure(ContinentalClientInitializeError.RequestingSessionTokenError)
        }
    }

    private fun ConfigIntf.setCustomLogger(logger: Logger?): ConfigIntf {
        // With a null logger the configuration is left as is. Otherwise the logger is wrapped in a
        // VERBOSE Plop.LogTree.
        logger?.let {
            setLogger(Plop.LogTree(Plop.LogLevel.VERBOSE, it))
        }
        return this
    }

    /**
     * Succeeds only when no session is open yet, so repeated execute calls fail instead of opening
     * a second session.
     */
    private fun verifyIfSessionIsAlreadyOpened(): Result2<ContinentalClientInitializeError, Unit> = if (!kaas.isSessionOpened())
        success(Unit) else failure(ContinentalClientInitializeError.ClientAlreadyInitializedError)

    /**
     * Session.SUCCESSFUL is the only accepted status. Any other value maps to
     * NonValidSessionError.
     */
    private fun verifySessionStatus(session: Session): Result2<ContinentalClientInitializeError, Unit> = when (session) {
        Session.SUCCESSFUL -> success(Unit)
        else -> failure(ContinentalClientInitializeError.NonValidSessionError)
    }
}
