/*
 * Each test builds the chain itself from apiClientDi aimed at its own BackendStandIn. The remote
 * repository feeds a paging source, a provider makes paging sources for the repository, and the
 * view model gets use cases over that repository. The first test drives the view model with status
 * events and idles the main looper after each one. The other tests call the paging source directly
 * through firstPage. Signing in the seeded user is what lets the remote loads succeed.
 */
package app.notificationcenter

import standin.apiClientDi
import android.os.Looper
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.notificationcenter2.NotificationCenterViewModel
import app.notificationdomain.GetCustomerNotificationsUseCase
import app.notificationdomain.MarkAsReadAllCustomerNotificationsUseCase
import app.notifications.CustomerNotificationRepositoryImpl
import app.notifications.paging.CustomerNotificationsPagingProvider
import app.notifications.paging.CustomerNotificationsPagingSource
import app.notifications2.CustomerNotificationsRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import seat.code.galnotec.notificationcenter.data.paging.exception.CustomerNotificationException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.signInSeededUser

/**
 * The notification centre through the app's own API client, repositories, paging source and
 * view model against the backend stand-in: it lists the user's notifications, newest first, and
 * leaving it marks them all read.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {
    private val backend = BackendStandIn().start()

    @After
    fun tearDown() = backend.stop()

    /**
     * With signedIn false, the client makes its calls without signing in the seeded user. The last
     * test relies on this to make the load fail.
     */
    private fun remote(signedIn: Boolean): CustomerNotificationRepositoryImpl {
        val di = apiClientDi(backend.baseUrl)
        if (signedIn) {
            di.direct.signInSeededUser()
        }
        return CustomerNotificationRepositoryImpl(di.direct.instance())
    }

    private fun firstPage(source: CustomerNotificationsPagingSource) = runBlocking {
        // Refresh with a null key asks for the first page of PAGE_SIZE items. The last argument
        // disables placeholders.
        source.load(PagingSource.LoadParams.Refresh(null, CustomerNotificationsPagingProvider.PAGE_SIZE, false))
    }

    @Test
    fun `the centre lists the user's notifications and leaving it marks them read`() {
        val remote = remote(signedIn = true)
        // Unconfined starts the loads on the calling thread, so runBlocking sees their results
        // directly.
        val source = CustomerNotificationsPagingSource(remote, Dispatchers.Unconfined)
        // The provider's lambda creates a new paging source on each call. This lets the later
        // refresh load from a new source, as the comment below notes.
        val repository = CustomerNotificationsRepositoryImpl(CustomerNotificationsPagingProvider { CustomerNotificationsPagingSource(remote, Dispatchers.Unconfined) }, remote, Dispatchers.Unconfined)
        val vm = NotificationCenterViewModel(GetCustomerNotificationsUseCase(repository), MarkAsReadAllCustomerNotificationsUseCase(repository))

        vm.handleEvent(NotificationCenterStatus.LoadingStatus)
        shadowOf(Looper.getMainLooper()).idle()
        // The state's flow emits a holder whose fetcher is started by hand here.
        val fetcher = runBlocking { vm.currentState().customerNotifications.first() }.fetcher
        runBlocking { fetcher.start() }
        val listed = fetcher.items.value
        // The three seeded notifications must come back in this order, none of them read yet.
        assertEquals(listOf("Trip finished", "Low battery", "Profile verified"), listed.map { it.title })
        assertTrue(listed.all { it.readOn == null })

        // EmptyStatus is the leave event. It must emit NoOp as a one-shot event, and the refresh
        // below then shows every notification read.
        vm.handleEvent(NotificationCenterStatus.EmptyStatus)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NotificationCenterEvent.NoOp, vm.singleEvent.value?.consume())
        // A refresh loads the list again, from a new paging source, and shows them read.
        runBlocking { fetcher.refresh() }
        assertTrue(fetcher.items.value.all { it.readOn != null })

        // The paging source built at the start, loading now, also sees them read. A page shorter
        // than PAGE_SIZE has a null nextKey.
        val page = firstPage(source) as PagingSource.LoadResult.Page
        assertTrue(page.data.all { it.readOn != null })
        assertNull("one short page ends the list", page.nextKey)
    }

    @Test
    fun `a refresh after scrolling to item 30 reloads page 2, which holds it`() {
        val source = CustomerNotificationsPagingSource(remote(signedIn = true), Dispatchers.Unconfined)
        // One real item is enough. It is repeated to fill two full pages that stand for page 1
        // (next 2) and page 2 (prev 1, next 3).
        val item = (firstPage(source) as PagingSource.LoadResult.Page).data.first()
        val size = CustomerNotificationsPagingProvider.PAGE_SIZE
        val pages = listOf(PagingSource.LoadResult.Page(List(size) { item }, null, 2), PagingSource.LoadResult.Page(List(size) { item }, 1, 3))

        // Anchor position 30 lies in the second page, so the expected key is that page's own:
        // prevKey 1 plus one, or nextKey 3 minus one.
        assertEquals(2, source.getRefreshKey(PagingState(pages, 30, PagingConfig(size))))
    }

    @Test
    fun `a failed load is the paging source's error, and the list shows none`() {
        // Without a signed-in user the first load fails. The source returns that failure as an
        // Error result wrapping a CustomerNotificationException instead of throwing.
        val result = firstPage(CustomerNotificationsPagingSource(remote(signedIn = false), Dispatchers.Unconfined))

        assertTrue(result is PagingSource.LoadResult.Error)
        assertTrue((result as PagingSource.LoadResult.Error).throwable is CustomerNotificationException)
    }
}
