/*
 * A module named "appUpdateModule" whose bindings come from AppUpdateModuleInit and which
 * AppModuleInit imports.
 */
package di.appupdate

import org.kodein.di.DI

public val appUpdateModule: DI.Module = DI.Module("appUpdateModule", init = AppUpdateModuleInit)
