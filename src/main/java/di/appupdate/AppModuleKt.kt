/*
 * The app update DI container, built by applying AppModuleInit to a new builder.
 */
package di.appupdate

import org.kodein.di.DI

public val appModule: DI = DI(init = AppModuleInit)
