package app.di8

import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.type.TypeReference

/**
 * Keeps the full MutableStateFlow<Any> argument, which a plain class literal would erase.
 */
class AppUpdateListTypeReference : TypeReference<MutableStateFlow<Any>>() {}
