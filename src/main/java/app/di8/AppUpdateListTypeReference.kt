package app.di8

import kotlinx.coroutines.flow.MutableStateFlow as v_2
import org.kodein.type.TypeReference

/**
 * Keeps the full v_2<Any> argument, which a plain class literal would erase.
 */
class AppUpdateListTypeReference : TypeReference<v_2<Any>>() {}
