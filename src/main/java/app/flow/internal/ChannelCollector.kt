package app.flow.internal

import kotlinx.coroutines.channels.SendChannel as s_2
import kotlinx.coroutines.flow.FlowCollector as f_2

/**
 * Forwards each emitted value to the channel; emit suspends for as long as f does.
 */
internal class ChannelCollector<T>(private val channel: s_2<T>) : f_2<T> {
    override suspend fun b(value: T) = channel.f(value)
}
