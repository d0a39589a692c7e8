/*
 * Wires the notification center from data access up to the screen's view model. Repositories sit
 * over a notifications API and a data source, use cases over repositories, and the view model over
 * the two use cases. A time formatter is built from Android resources. The API, the data source
 * and the Context are not bound here, so an importing container must supply them. Every binding is
 * a provider, so each retrieval builds a new object graph.
 */
package app.notifications3

import android.content.Context
import app.notificationcenter2.NotificationCenterViewModel
import app.notificationdomain.GetCustomerNotificationsUseCase
import app.notificationdomain.MarkAsReadAllCustomerNotificationsUseCase
import app.notifications.CustomerNotificationRepository
import app.notifications.CustomerNotificationRepositoryImpl
import app.notifications.paging.CustomerNotificationsPagingProvider
import app.notifications.paging.CustomerNotificationsPagingSource
import app.notifications.paging.CustomerNotificationsPagingSourceProvider
import app.notifications2.CustomerNotificationsRepository
import app.notifications2.CustomerNotificationsRepositoryImpl
import app.notify.time.RelativeTimeFormatter
import app.notify.time.ResourceRelativeTimeFormatter
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val notificationCenterModule = DI.Module(
    name = "notificationCenterModule",
    allowSilentOverride = false
) {

    bind<CustomerNotificationRepository>() with provider {
        CustomerNotificationRepositoryImpl(
            customerNotificationsApi = instance()
        )
    }

    bind<CustomerNotificationsPagingSource>() with provider {
        CustomerNotificationsPagingSource(
            customerNotificationsDataSource = instance()
        )
    }

    // This gets a provider function, not an instance, so it can obtain a new data source each time
    // it invokes it.
    bind<CustomerNotificationsPagingSourceProvider>() with provider {
        CustomerNotificationsPagingProvider(
            customerNotificationsDataSource = provider()
        )
    }

    bind<CustomerNotificationsRepository>() with provider {
        CustomerNotificationsRepositoryImpl(
            getCustomerNotificationsProvider = instance(),
            customerNotificationsDataSource = instance()
        )
    }

    // The argument type is inferred from the constructor, so a matching binding must exist when
    // the use case is retrieved.
    bind<GetCustomerNotificationsUseCase>() with provider { GetCustomerNotificationsUseCase(instance()) }

    bind<MarkAsReadAllCustomerNotificationsUseCase>() with provider { MarkAsReadAllCustomerNotificationsUseCase(instance()) }

    bind<NotificationCenterViewModel>() with provider {
        NotificationCenterViewModel(
            getCustomerNotificationsUseCase = instance(),
            markAsReadAllCustomerNotificationsUseCase = instance()
        )
    }

    // The Context is resolved again on each retrieval, and only its resources reach the formatter.
    bind<RelativeTimeFormatter>() with provider {
        ResourceRelativeTimeFormatter(
            resources = instance<Context>().resources
        )
    }
}
