/*
 * Registers Braze and push-handling dependencies in a Kodein module. Every binding is a provider,
 * so each retrieval builds a new object from instances resolved in the same container.
 */
package app.di4

import preferences.PreferencesLocalDataSource as ChatRepository
import preferences.PreferencesLocalDataSource
import com.braze.Braze
import notifications.NotificationGate
import notifications.RemoteMessageMapper
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import push.braze.BrazePushHandler
import push.braze.PushMessageHandler

val brazeDiModule: DI.Module = DI.Module("BrazeProviderModule") {

    bind<Braze>() with provider { Braze.getInstance(instance()) }

    // ChatRepository is an import alias, so this binding is keyed on the
    // PreferencesLocalDataSource type.
    bind<ChatRepository>() with provider { PreferencesLocalDataSource(instance()) }

    bind<PushMessageHandler>() with provider {
        BrazePushHandler(instance(), instance(), instance())
    }

    bind<NotificationGate>() with provider {
        NotificationGate(instance())
    }

    bind<RemoteMessageMapper>() with provider {
        RemoteMessageMapper(instance())
    }
}
