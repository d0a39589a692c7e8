// Stand-in for the key SDK's client (client.KaasClient, the SDK's KaasIntf implementation): the SDK's
// session can't open here, because its storage (EncryptedPreferencesStore, SessionInitializer) decodes
// hidden strings. It keeps the configuration it is given, opens no session and fails every call
// through the SDK's own SessionClosedException.
package client

import android.app.Application
import com.solraria.kaas.core.ClientCommand
import com.solraria.kaas.core.VirtualKey
import com.solraria.kaas.library.ConfigIntf
import com.solraria.kaas.library.exception.SessionClosedException
import com.solraria.kaas.logging.Plop
import io.reactivex.Flowable
import io.reactivex.Single
import model.CommandStatus
import model.Connection
import model.OpenSessionRequest
import model.Session
import model.SessionRequestToken
import model.UserAuthenticationController
import model.VirtualKeyRequestBuilder
import push.ClientConfig

class KaasClient private constructor() {

    private var config: ConfigIntf? = null

    fun init(configIntf: ConfigIntf) {
        config = configIntf
    }

    fun isSessionOpened(): Boolean = false

    fun createSessionRequestToken(): KaasCommand<SessionRequestToken, Single<SessionRequestToken>> = single()

    fun openSession(request: OpenSessionRequest): KaasCommand<Session, Single<Session>> = single()

    fun closeSession(): KaasCommand<Boolean, Single<Boolean>> = single()

    fun connect(timeoutInSeconds: Int): KaasCommand<Connection, Flowable<Connection>> =
        closed().let { error -> KaasCommand(Flowable.error(error)) { throw error } }

    fun disconnect(): KaasCommand<Boolean, Single<Boolean>> = single()

    fun getVirtualKeys(): KaasCommand<List<VirtualKey>, Flowable<List<VirtualKey>>> =
        closed().let { error -> KaasCommand(Flowable.error(error)) { throw error } }

    fun selectVirtualKey(request: VirtualKeyRequestBuilder): KaasCommand<VirtualKey, Single<VirtualKey>> = single()

    fun sendCommand(command: ClientCommand): KaasCommand<CommandStatus, Single<CommandStatus>> = single()

    fun clear() {
        config = null
    }

    fun getUserAuthenticationController(): UserAuthenticationController? = config?.userAuthenticationController

    private fun closed() = SessionClosedException(
        if (config == null) "The key SDK is not initialized" else "No key session is open"
    )

    private fun <T : Any> single(): KaasCommand<T, Single<T>> =
        closed().let { error -> KaasCommand(Single.error(error)) { throw error } }

    /** The SDK's configuration builder: records what the app allows. */
    class Config(private val application: Application) : ConfigIntf {
        private var tree: Plop.LogTree? = null
        private var pushController: ClientConfig? = null
        private var authController: UserAuthenticationController? = null
        var rootedAllowed = false
            private set
        var debugModeAllowed = false
            private set
        var simulatorAllowed = false
            private set

        override fun getApplication(): Application = application
        override fun getPushController(): ClientConfig? = pushController
        override fun getUserAuthenticationController(): UserAuthenticationController? = authController
        override fun getTree(): Plop.LogTree? = tree
        override fun setLogger(tree: Plop.LogTree): ConfigIntf = apply { this.tree = tree }
        override fun userAuthenticationController(controller: UserAuthenticationController): ConfigIntf =
            apply { authController = controller }
        override fun isEnableUserAuthentication(): Boolean = authController != null
        override fun enablePushNotification(pushController: ClientConfig): ConfigIntf =
            apply { this.pushController = pushController }
        override fun allowRooted(): ConfigIntf = apply { rootedAllowed = true }
        override fun allowDebugMode(): ConfigIntf = apply { debugModeAllowed = true }
        override fun allowRunOnSimulator(): ConfigIntf = apply { simulatorAllowed = true }
    }

    companion object {
        @JvmField
        val shared = KaasClient()
    }
}
