// Stand-in for Jetpack Paging 3 (androidx.paging, not served by a registry): a Pager whose
// PagingData loads its source's pages one after another, keeping the loaded items and load states.
package androidx.paging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Unlike Paging's PagingConfig, initialLoadSize defaults to pageSize rather than three times it,
 * and there is no prefetch distance or maximum size.
 */
class PagingConfig(
    val pageSize: Int,
    val enablePlaceholders: Boolean = true,
    val initialLoadSize: Int = pageSize,
)

class PagingState<Key : Any, Value : Any>(
    val pages: List<PagingSource.LoadResult.Page<Key, Value>>,
    val anchorPosition: Int?,
    val config: PagingConfig,
) {
    /** The loaded page that holds the item at [anchorPosition] (the last page past the end). */
    fun closestPageToPosition(anchorPosition: Int): PagingSource.LoadResult.Page<Key, Value>? {
        var end = 0
        return pages.firstOrNull { page -> end += page.data.size; anchorPosition < end } ?: pages.lastOrNull()
    }
}

abstract class PagingSource<Key : Any, Value : Any> {

    sealed class LoadParams<Key : Any>(val loadSize: Int, val placeholdersEnabled: Boolean) {
        abstract val key: Key?

        class Refresh<Key : Any>(override val key: Key?, loadSize: Int, placeholdersEnabled: Boolean) :
            LoadParams<Key>(loadSize, placeholdersEnabled)

        class Append<Key : Any>(override val key: Key, loadSize: Int, placeholdersEnabled: Boolean) :
            LoadParams<Key>(loadSize, placeholdersEnabled)
    }

    sealed class LoadResult<Key : Any, Value : Any> {
        data class Error<Key : Any, Value : Any>(val throwable: Throwable) : LoadResult<Key, Value>()

        data class Page<Key : Any, Value : Any>(val data: List<Value>, val prevKey: Key?, val nextKey: Key?) :
            LoadResult<Key, Value>()
    }

    abstract suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>

    abstract fun getRefreshKey(state: PagingState<Key, Value>): Key?
}

sealed class LoadState(val endOfPaginationReached: Boolean) {
    class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached)
    data object Loading : LoadState(false)
    class Error(val error: Throwable) : LoadState(false)
}

data class CombinedLoadStates(val refresh: LoadState, val prepend: LoadState, val append: LoadState) {
    val hasError: Boolean get() = refresh is LoadState.Error || prepend is LoadState.Error || append is LoadState.Error
    val isIdle: Boolean get() = refresh is LoadState.NotLoading && prepend is LoadState.NotLoading && append is LoadState.NotLoading

    companion object {
        val STARTING = CombinedLoadStates(LoadState.Loading, LoadState.NotLoading(true), LoadState.NotLoading(false))
    }
}

/** One generation of a paged list: the pages that [Pager]'s source loads on demand. */
class PagingData<T : Any> internal constructor(val fetcher: PageFetcher<*, T>)

/** Loads the source's first page on [refresh] and each next page on [append], one load at a time. */
class PageFetcher<Key : Any, Value : Any> internal constructor(
    private val config: PagingConfig,
    private val initialKey: Key?,
    private val sourceFactory: () -> PagingSource<Key, Value>,
) {
    val items = MutableStateFlow<List<Value>>(emptyList())
    val loadStates = MutableStateFlow(CombinedLoadStates.STARTING)
    private val lock = Mutex()
    private var pages = emptyList<PagingSource.LoadResult.Page<Key, Value>>()
    private var source: PagingSource<Key, Value>? = null
    private var started = false

    suspend fun start() {
        if (!started) refresh()
    }

    suspend fun refresh() = lock.withLock {
        started = true
        // The anchor handed to getRefreshKey is the last loaded item, whereas Paging uses the
        // position last accessed.
        val key = source?.let { it.getRefreshKey(PagingState(pages, items.value.size.takeIf { it > 0 }?.minus(1), config)) } ?: initialKey
        // As Paging's PageFetcher: a source serves one generation, so the factory must make a new one.
        val next = sourceFactory().also { check(it !== source) { "An instance of PagingSource was re-used when Pager expected to create a new instance" }; source = it }
        loadStates.value = loadStates.value.copy(refresh = LoadState.Loading)
        when (val result = next.load(PagingSource.LoadParams.Refresh(key, config.initialLoadSize, config.enablePlaceholders))) {
            is PagingSource.LoadResult.Page -> {
                pages = listOf(result)
                items.value = result.data
                // Prepend is always set to end-of-pagination, whatever the page's prevKey, and no
                // prepend load exists. Paging instead loads earlier pages while prevKey is not
                // null.
                loadStates.value = CombinedLoadStates(LoadState.NotLoading(false), LoadState.NotLoading(true), LoadState.NotLoading(result.nextKey == null))
            }
            is PagingSource.LoadResult.Error -> loadStates.value = loadStates.value.copy(refresh = LoadState.Error(result.throwable))
        }
    }

    suspend fun append() = lock.withLock {
        val key = pages.lastOrNull()?.nextKey ?: return@withLock
        val current = source ?: return@withLock
        loadStates.value = loadStates.value.copy(append = LoadState.Loading)
        when (val result = current.load(PagingSource.LoadParams.Append(key, config.pageSize, config.enablePlaceholders))) {
            is PagingSource.LoadResult.Page -> {
                pages = pages + result
                items.value = items.value + result.data
                loadStates.value = loadStates.value.copy(append = LoadState.NotLoading(result.nextKey == null))
            }
            is PagingSource.LoadResult.Error -> loadStates.value = loadStates.value.copy(append = LoadState.Error(result.throwable))
        }
    }
}

class Pager<Key : Any, Value : Any>(
    config: PagingConfig,
    initialKey: Key? = null,
    pagingSourceFactory: () -> PagingSource<Key, Value>,
) {
    /**
     * The flow emits one PagingData and never a new generation, so a refresh reuses the same
     * fetcher. Paging's Pager instead emits a new PagingData after invalidation.
     */
    val flow: Flow<PagingData<Value>> = flowOf(PagingData(PageFetcher(config, initialKey, pagingSourceFactory)))
}
