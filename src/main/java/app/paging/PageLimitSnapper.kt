/*
 * Keeps a snapped target page within pagesLimit pages of the start page; equality and hash depend
 * only on that limit.
 */
package app.paging

class PageLimitSnapper(private val pagesLimit: Int) : PageSnapper {

    /**
     * Example: start 1, limit 3, suggested 9 gives the range 0..4, so the result is 4; velocity
     * and sizes are unused.
     */
    override fun snapToPage(
        startPage: Int,
        suggestedTargetPage: Int,
        velocity: Float,
        pageSize: Int,
        pageSpacing: Int,
    ): Int {
        // Bounds are computed in Long to avoid Int overflow
        return suggestedTargetPage.coerceIn(
            (startPage.toLong() - pagesLimit).coerceAtLeast(0L).toInt(),
            (startPage.toLong() + pagesLimit).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        )
    }

    override fun equals(other: Any?): Boolean {
        return other is PageLimitSnapper && pagesLimit == other.pagesLimit
    }

    override fun hashCode(): Int {
        return pagesLimit.hashCode()
    }
}
