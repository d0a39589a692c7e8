package di

import kotlinx.coroutines.CoroutineScope as M_2
import org.kodein.type.TypeReference

/**
 * The generic argument is M_2, and typeToken reads it back from superType.
 */
class CoroutineScopeTypeReference : TypeReference<M_2>()
