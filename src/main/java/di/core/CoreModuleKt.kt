/*
 * The core DI container, created by applying CoreModuleInit to a new main builder.
 */
package di.core

import org.kodein.di.DI

public val coreModule: DI = DI(init = CoreModuleInit)
