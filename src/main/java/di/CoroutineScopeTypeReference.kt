package di

import kotlinx.coroutines.CoroutineScope
import org.kodein.type.TypeReference

/**
 * The generic argument is CoroutineScope, and typeToken reads it back from superType.
 */
class CoroutineScopeTypeReference : TypeReference<CoroutineScope>()
