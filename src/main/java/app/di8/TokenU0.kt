/*
 * TypeReference subclass capturing AppLifecycleStateHolder as its runtime superType.
 */
package app.di8

import app.domain.usecase.AppLifecycleStateHolder
import org.kodein.type.TypeReference

class TokenU0: TypeReference<AppLifecycleStateHolder>()
