/*
 * Binds PermissionChecker in a Kodein module with a provider, so every retrieval builds a new
 * instance.
 */
package permissions.module

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider
import permission.PermissionChecker

public val permissionsModule: DI.Module = DI.Module(name = "permissionsModule") {
    bind<PermissionChecker>() with provider { PermissionChecker() }
}
