/*
 * Placeholder Main dispatcher; immediate returns itself, which isMissing checks for.
 */
package app.dispatch

import coroutines.Delay
import coroutines.MainCoroutineDispatcher

internal class MissingMainDispatcher : MainCoroutineDispatcher(), Delay {

    override val immediate: MainCoroutineDispatcher
        get() = this

}
