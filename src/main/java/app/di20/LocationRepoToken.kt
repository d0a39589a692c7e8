package app.di20

import app.model.SsoOutcome

/**
 * Keeps the full MutableStateFlow<SsoOutcome> argument, which a raw class literal erases.
 */
class LocationRepoToken : org.kodein.type.TypeReference<kotlinx.coroutines.flow.MutableStateFlow<SsoOutcome>>()
