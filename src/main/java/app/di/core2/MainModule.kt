/*
 * Internal DI container that extends the app container with navigation and About bindings.
 */
package app.di.core2

import app.di8.AppDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

internal object MainModule {
	val module = DI {
		extend(AppDi.appDi)
		import(CoreNavigationModule.navigationModule)
		import(AboutModule.module)
	}
}
