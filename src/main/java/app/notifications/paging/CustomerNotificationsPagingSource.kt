/*
 * Loads customer notifications page by page from the repository for Paging 3, with 1-based page
 * numbers as keys. Each load runs the repository call on the IO dispatcher. A success becomes a
 * page with neighbour keys, and a failure is logged and becomes an error result. The refresh key
 * points back at the page nearest the scroll anchor.
 */
package app.notifications.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import logging.Logger
import app.notification.model.CustomerNotification
import app.notification.model.NotificationCategory
import app.notifications.CustomerNotificationRepository
import notifications3.toCustomerNotificationException
import app.notifications.paging.CustomerNotificationsPagingProvider.Companion.PAGE_SIZE
import app.notification.params.NotificationParams
import arrow.core.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomerNotificationsPagingSource(
    private val customerNotificationsDataSource: CustomerNotificationRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PagingSource<Int, CustomerNotification>() {

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, CustomerNotification> {

        // The first load has a null key, because the pager's initial key is null, so it starts at
        // page 1.
        val page = params.key ?: FIRST_PAGE_CUSTOMER_NOTIFICATION_CENTER
        // Page 1 gets no previous key, so paging backwards stops there, while page 3 gets previous
        // key 2.
        return getCustomerNotificationsForPage(page).fold(
            ifRight = {
                LoadResult.Page(
                    data = it,
                    prevKey = if (page == FIRST_PAGE_CUSTOMER_NOTIFICATION_CENTER) null else page - 1,
                    // A full page means more notifications may follow
                    nextKey = when {
                        // With 25 items the next key is page + 1, and 10 items or an empty list
                        // ends paging.
                        it.isNotEmpty() && it.size % PAGE_SIZE == 0 -> page + 1
                        else -> null
                    }
                )
            },
            ifLeft = {
                Logger.log("Error loading customer notifications: $it")
                LoadResult.Error(NotificationCategory.Default.toCustomerNotificationException())
            }
        )
    }

    /**
     * Uses the page holding the anchor item as the refresh key. It is null when nothing has loaded yet.
     */
    override fun getRefreshKey(
        state: PagingState<Int, CustomerNotification>
    ): Int? = state.anchorPosition?.let { anchor ->
        state.closestPageToPosition(anchor)?.let { anchorPage ->
            anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
        }
    }

    /**
     * Runs the repository call on the injected dispatcher, IO by default, and returns its Either
     * unchanged.
     */
    private suspend fun getCustomerNotificationsForPage(
        page: Int
    ): Either<NotificationCategory, List<CustomerNotification>> = withContext(ioDispatcher) {
        customerNotificationsDataSource.getCustomerNotifications(
            NotificationParams(
                page = page,
                pageSize = PAGE_SIZE
            )
        )
    }
}

private const val FIRST_PAGE_CUSTOMER_NOTIFICATION_CENTER = 1
