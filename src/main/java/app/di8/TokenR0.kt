package app.di8

import kotlinx.coroutines.CoroutineScope as M_2
import org.kodein.type.TypeReference

/**
 * Carries M_2 as a runtime type through the inherited superType.
 */
class TokenR0: TypeReference<M_2>()
