/*
 * Wires the subscriptions feature into a Kodein container, from the subscriptions API through the
 * repositories and use cases up to the list and detail view models. Every binding is a provider,
 * so each lookup builds a fresh object and nothing is shared between consumers. Dependencies are
 * resolved only when a provider runs, so SubscriptionsApi and Context must be bound in the
 * container that imports this module.
 */
package app.subscriptions.di

import android.content.Context

import app.basket.SubscriptionRepository
import app.basket.SubscriptionRepositoryImpl

import subscriptions.ChargingSessionRepository
import app.subscription.session.ChargingSessionRepositoryImpl

import app.subscription.format.SubscriptionTextFormatter
import app.subscription.format.SubscriptionUiMapper

import subscription.usecase.SubscriptionCancelUseCase
import subscription.usecase.SubscriptionDetailsUseCase
import subscription.usecase.SubscriptionListUseCase

import subscriptions.ui.viewmodel.SubscriptionDetailViewModel
import subscriptions.ui.viewmodel.SubscriptionsViewModel

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider

import seat.code.galnotec.api.subscriptions.SubscriptionsApi

val subscriptionsModule = DI.Module(
    name = "subscriptionsModule",
    init = {
        bind<SubscriptionRepository>() with provider {
            val subscriptionsApi = instance<SubscriptionsApi>()
            SubscriptionRepositoryImpl(
                subscriptionsApi
            )
        }

        bind<ChargingSessionRepository>() with provider {
            ChargingSessionRepositoryImpl(instance<SubscriptionsApi>())
        }

        bindProvider {
            // Each use case gets its own new ChargingSessionRepository, because that binding is
            // also a provider.
            SubscriptionListUseCase(
                instance<ChargingSessionRepository>()
            )
        }

        bindProvider {
            SubscriptionCancelUseCase(
                instance<ChargingSessionRepository>()
            )
        }

        bindProvider {
            SubscriptionDetailsUseCase(
                instance<ChargingSessionRepository>()
            )
        }

        bindProvider {
            // The untyped instance() calls take their types from the constructor parameters, and a
            // type with no binding fails only when this provider first runs.
            SubscriptionTextFormatter(
                instance<Context>().resources,
                instance(),
                instance(),
                instance()
            )
        }
        bindProvider {
            SubscriptionUiMapper(
                instance<Context>().resources,
                instance(),
                instance()
            )
        }

        bindProvider {
            SubscriptionsViewModel(
                instance(),
                instance()
            )
        }

        bindProvider {
            // Each of the four dependencies is resolved by parameter type and built fresh for
            // every view model created.
            SubscriptionDetailViewModel(
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    })
