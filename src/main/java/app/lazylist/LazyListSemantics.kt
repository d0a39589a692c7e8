/*
 * Wraps e_2.a in remember so that its result survives recomposition for a given list state and
 * orientation.
 */
package app.lazylist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyListState
import D.e_2
import E.D_2

/**
 * A new value is created only when state or vertical changes; otherwise the remembered one is
 * returned.
 */
@Composable
internal fun rememberLazyListSemanticState(
    state: LazyListState,
    vertical: Boolean
): D_2 = remember(state, vertical) { e_2.a(state, vertical) }
