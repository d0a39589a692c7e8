package app.result

import androidx.paging.PagingData
import app.util.Async
import kotlinx.coroutines.flow.Flow

/** The pages a use case loads, as the screen's state holds them (each load error stays in its page's load state). */
fun <T : Any> Flow<PagingData<T>>.toUiResult(): Flow<Async<T>> = this
