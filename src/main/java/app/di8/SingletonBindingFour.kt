/*
 * Supplies a CoroutineScope over the context from UseCaseFactory.io(); CoroutineScope() adds a Job
 * when that context lacks one.
 */
package app.di8

import app.threading.UseCaseFactory

internal object SingletonBindingFour :
        (org.kodein.di.bindings.NoArgBindingDI) -> kotlinx.coroutines.CoroutineScope {
    override fun invoke(scope: org.kodein.di.bindings.NoArgBindingDI): kotlinx.coroutines.CoroutineScope =
            kotlinx.coroutines.CoroutineScope(
        UseCaseFactory.io())
}
