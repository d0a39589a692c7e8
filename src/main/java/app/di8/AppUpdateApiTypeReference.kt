package app.di8

import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.type.TypeReference
import seat.code.galnotec.api.instrumentation.model.AppUpdateApiType

/**
 * Keeps the AppUpdateApiType argument of MutableStateFlow, which erasure drops from a class literal.
 */
class AppUpdateApiTypeReference : TypeReference<MutableStateFlow<AppUpdateApiType>>() {}
