package app.di8

import kotlinx.coroutines.flow.MutableStateFlow as v_2
import org.kodein.type.TypeReference
import seat.code.galnotec.api.instrumentation.model.AppUpdateApiType

/**
 * Keeps the AppUpdateApiType argument of v_2, which erasure drops from a class literal.
 */
class AppUpdateApiTypeReference : TypeReference<v_2<AppUpdateApiType>>() {}
