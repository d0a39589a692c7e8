package app.di8

import kotlinx.coroutines.CoroutineScope
import org.kodein.type.TypeReference

/**
 * Carries CoroutineScope as a runtime type through the inherited superType.
 */
class TokenR0: TypeReference<CoroutineScope>()
