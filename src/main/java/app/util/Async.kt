package app.util

import androidx.paging.PagingData

/** A list that loads page by page: what a screen's state holds while its pages come in. */
typealias Async<T> = PagingData<T>
