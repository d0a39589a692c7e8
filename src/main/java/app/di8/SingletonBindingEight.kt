/*
 * Supplies a MutableStateFlow<Any?> whose initial value is null; the scope argument is never read.
 */
package app.di8

internal object SingletonBindingEight :
        (org.kodein.di.bindings.NoArgBindingDI) -> kotlinx.coroutines.flow.MutableStateFlow<Any?> {
    override fun invoke(scope: org.kodein.di.bindings.NoArgBindingDI): kotlinx.coroutines.flow.MutableStateFlow<Any?> = kotlinx.coroutines.flow.MutableStateFlow(null)
}
