// Stand-in for Jetpack Paging's Compose module (androidx.paging.compose, not served by a registry):
// the loaded items and load states of a PagingData flow, loading the next page as the last items are read.
package androidx.paging.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.paging.CombinedLoadStates
import androidx.paging.PageFetcher
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LazyPagingItems<T : Any> internal constructor(
    private val items: List<T>,
    val loadState: CombinedLoadStates,
    private val fetcher: PageFetcher<*, T>?,
    private val scope: CoroutineScope,
) {
    val itemCount: Int get() = items.size

    /** The item at [index]; reading one of the last items loads the next page. */
    operator fun get(index: Int): T? {
        if (index >= items.size - 1) scope.launch { fetcher?.append() }
        return items.getOrNull(index)
    }

    fun peek(index: Int): T? = items.getOrNull(index)

    fun refresh() {
        scope.launch { fetcher?.refresh() }
    }

    fun retry() = refresh()
}

@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(): LazyPagingItems<T> {
    val data by collectAsState(initial = null)
    val fetcher = data?.fetcher
    val items by remember(fetcher) { fetcher?.items ?: MutableStateFlow(emptyList()) }.collectAsState()
    val states by remember(fetcher) { fetcher?.loadStates ?: MutableStateFlow(CombinedLoadStates.STARTING) }.collectAsState()
    LaunchedEffect(fetcher) { fetcher?.start() }
    val scope = rememberCoroutineScope()
    return LazyPagingItems(items, states, fetcher, scope)
}

fun <T : Any> LazyPagingItems<T>.itemKey(key: ((item: T) -> Any)? = null): (index: Int) -> Any =
    { index -> peek(index)?.let { key?.invoke(it) } ?: index }

fun <T : Any> LazyPagingItems<T>.itemContentType(contentType: ((item: T) -> Any?)? = null): (index: Int) -> Any? =
    { index -> peek(index)?.let { contentType?.invoke(it) } }
