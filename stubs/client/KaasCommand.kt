// Stand-in for the key SDK's command wrapper (client.KaasCommand): a command's stream, its blocking
// result, and a callback subscription.
package client

class KaasCommand<T, R>(private val stream: R, private val value: () -> T) {

    fun stream(): R = stream

    fun result(): T = value()

    fun subscribe(callback: KaasCallback<T>) {
        runCatching(value).fold({ callback.onSuccess(it) }, { callback.onFailure(it) })
    }
}

interface KaasCallback<T> {
    fun onSuccess(value: T)
    fun onFailure(error: Throwable)
}
