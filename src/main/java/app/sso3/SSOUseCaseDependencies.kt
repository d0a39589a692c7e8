/*
 * Holds an SsoRepository and a CoroutineDispatcher, which defaults to Dispatchers.Default, as
 * private constructor properties.
 */
package app.sso3

import app.sso.SsoRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class SSOUseCaseDependencies(
    private val repository: SsoRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
)
