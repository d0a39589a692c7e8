package app.paging

interface PageSnapper {

    companion object Factory {

        /**
         * Creates a [PageSnapper] that snaps at most [pages] pages away from the start page.
         */
        fun create(pages: Int): PageSnapper {
            // A negative limit is rejected because it would put the snapper's lower bound above
            // its upper bound.
            require(pages >= 0) { "pages should be greater than or equal to 0. You have used $pages." }
            return PageLimitSnapper(pages)
        }
    }

    fun snapToPage(
        startPage: Int,
        suggestedTargetPage: Int,
        velocity: Float,
        pageSize: Int,
        pageSpacing: Int
    ): Int
}
