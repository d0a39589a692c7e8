/*
 * Builds the booking history screen. The entry point runs the shared content inside the app's DI
 * scope. The container wraps the body in a scaffold whose top bar collapses as the body scrolls.
 * The body shows either a tab row over a swipeable pager of upcoming and finished lists, or only
 * the finished list. The back button is reported as HistoryNavigation.Up through handleEvent.
 */
package app.bookings.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import app.di.modules3.AppDiHolder
import booking9.BookingHistoryUiState
import booking9.HistoryNavigation
import bookingshistory.R
import app.theme.AppTheme
import app.theme.DesignSystemTheme
import org.kodein.di.compose.withDI
import kotlinx.coroutines.launch
import seat.code.galnotec.api.booking.model.BookingStatus
import app.compose.topbar.CollapsingToolbar
import app.compose.topbar.NavigationType

/**
 * withDI makes the AppDiHolder.appDi container available to every composable called inside it.
 */
@Composable fun BookingHistoryScreen() = withDI(AppDiHolder.appDi) {
    BookingHistoryComposables.content()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable fun BookingHistoryContainer(uiState: BookingHistoryUiState, handleEvent: (HistoryNavigation) -> Unit) = CollapsingScaffold(
    onBackPressed = { handleEvent(HistoryNavigation.Up) },
) {
    // List order fixes page indices: index 0 is UPCOMING and index 1 is FINISHED, which both the
    // pager and the else branch rely on.
    val tabs = listOf(
        stringResource(R.string.b_upcoming) to BookingStatus.UPCOMING,
        stringResource(R.string.b_finished) to BookingStatus.FINISHED,
    )

    // The pager starts on page 0 (upcoming), and its page count is read from tabs, so adding a tab
    // grows the pager too.
    val pagerState = rememberPagerState(0, pageCount = { tabs.size })
    val scope = rememberCoroutineScope()

    Column(modifier = Modifier.fillMaxSize().padding(it)) {
        // When scheduledTiming is false, neither the tab row nor the pager is shown.
        if (uiState.scheduledTiming) {
            PrimaryTabRow(selectedTabIndex = pagerState.currentPage) {
                tabs.forEachIndexed { index, tab ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = {
                            scope.launch {
                                // animateScrollToPage suspends, so it runs in the
                                // composition-bound scope. The highlighted tab follows
                                // pagerState.currentPage, not the click itself.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        text = {
                            Text(
                                tab.first,
                                color = DesignSystemTheme.colorScheme.blackColor,
                                style = DesignSystemTheme.typography.bodySemiBoldStyle,
                            )
                        },
                    )
                }
            }

            // weight(1f) gives the pager the height left below the tab row. A
            // beyondViewportPageCount of tabs.size-1 (1 here) keeps both lists composed while
            // swiping.
            HorizontalPager(pagerState, Modifier.weight(1f), beyondViewportPageCount = tabs.size-1) { index ->
                BookingListScreen(tabs[index].second)
            }
        } else {
            // tabs[1] is the FINISHED entry, so without tabs only finished bookings are listed.
            BookingListScreen(tabs[1].second)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable fun CollapsingScaffold(
    onBackPressed: () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The toolbar shrinks as content scrolls up and grows back only at the top; its state is
    // remembered across recompositions.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

    AppTheme {
        // The nestedScroll connection lets content scrolls drive scrollBehavior. The padding
        // passed to content keeps the body clear of the top bar.
        Scaffold(modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                CollapsingToolbar(
                    title = stringResource(R.string.b_title),
                    navigationType = NavigationType.BACK,
                    scrollBehavior = scrollBehavior,
                    onNavigationPressed = onBackPressed,
                )
            }, content = content)
    }
}
