package app.di8

import kotlinx.coroutines.flow.MutableStateFlow as v_2
import org.kodein.type.TypeReference as o_2

/**
 * Keeps the full v_2<Any> argument, which a plain class literal would erase.
 */
class AppUpdateListTypeReference : o_2<v_2<Any>>() {}
