/*
 * Root DI container for booking, built on the app container plus the booking, navigation and core
 * modules.
 */
package app.booking.di3

import app.core.di.coreModule
import app.di8.AppDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

object BookingRootModule {
	val module = DI {
		extend(AppDi.appDi)
		import(DalraTecModule.module)
		import(CoreNavigationModule.navigationModule)
		import(coreModule)
	}
}
