/*
 * Registers the Kodein bindings for single sign-on: one shared AppAuth AuthorizationService and an
 * SSOAuthApi built as SSOAuth.
 */
package seat.code.galnotec.api.sso.di

import net.openid.appauth.AuthorizationService
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import org.kodein.di.provider
import seat.code.galnotec.api.sso.SSOAuth
import seat.code.galnotec.api.sso.SSOAuthApi

val ssoApiModule =
    DI.Module(
        name = "ssoApiModule",
        allowSilentOverride = false,
    ) {
        // The same AuthorizationService is shared by every injection; its Context argument must be
        // bound elsewhere in the container.
        bindSingleton<AuthorizationService> {
            AuthorizationService(instance())
        }

        bind<SSOAuthApi>() with
            // provider creates a new SSOAuth on each lookup, resolving both arguments by type.
            provider {
                SSOAuth(
                    instance(),
                    instance(),
                )
            }
    }
