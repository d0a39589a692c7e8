@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.compose.topbar

import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import resources.R
import app.ui.modifier.withTestTag as testTagsAsResourceId
import app.theme.AppTheme

/**
 * Composable representation of the CollapsingToolbar.
 *
 * @param title The string for the top app bar title.
 * @param navigationType The type of the navigation icon.
 * @param scrollBehavior The scroll behavior whose state drives the title size, the elevation
 * and the title offset; it is also handed to the app bar.
 * @param onNavigationPressed Called when the navigation button is clicked.
 */
@Composable
fun CollapsingToolbar(
        title: String,
        navigationType: NavigationType,
        scrollBehavior: TopAppBarScrollBehavior,
        onNavigationPressed: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = false
) {
    // Title size moves from headline.l when b is 0 to title.l when b is 1, and sits halfway at
    // 0.5.
    val titleFontSize =
            lerp(
                    AppTheme.typography.headline.fontSize,
                    AppTheme.typography.title.fontSize,
                    scrollBehavior.state.collapsedFraction
            )
    // Shadow grows with b: 0 gives 0.dp, 0.5 gives 4.dp and 1 gives 8.dp.
    val toolbarElevation = (scrollBehavior.state.collapsedFraction * 8).dp

    // One line above a fraction of 0.4, two lines otherwise
    val titleMaxLines by rememberSaveable(scrollBehavior.state.collapsedFraction) {
        // Keyed on b, so the line count is recomputed on every change; a value of exactly 0.4
        // still allows two lines.
        mutableStateOf(if (scrollBehavior.state.collapsedFraction > 0.4f) 1 else 2)
    }

    // The measure policy is remembered per scrollBehavior, so a new one is made only when the
    // behavior itself changes.
    val titleContent: @Composable () -> Unit = {
        Text(
                text = title,
                modifier = Modifier.layout(remember(scrollBehavior) { TitleMeasurePolicy(scrollBehavior) }),
                fontSize = titleFontSize,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = titleMaxLines,
                style = AppTheme.typography.title
        )
    }
    val navigationIconContent =
            @Composable {
                // The test tag is the lowercased enum name, "back" or "close", and enabled is
                // passed along with it.
                IconButton(
                        onClick = onNavigationPressed,
                        modifier = Modifier.testTagsAsResourceId(enabled, navigationType.toString().lowercase())
                ) { NavigationIconContent(navigationType = navigationType) }
            }
    // Both container colours are Color.White, so scrolling changes only the shadow, never the
    // background.
    LargeTopAppBar(
            navigationIcon = navigationIconContent,
            modifier = modifier.shadow(toolbarElevation),
            title = titleContent,
            actions = ToolbarComposableSingletons.lambda1,
            colors = TopAppBarDefaults.largeTopAppBarColors(
                    containerColor = Color.White,
                    scrolledContainerColor = Color.White,
                    navigationIconContentColor = MaterialTheme.colorScheme.onSurface,
                    titleContentColor = MaterialTheme.colorScheme.onSurface,
                    actionIconContentColor = MaterialTheme.colorScheme.onSurface,
            ),
            scrollBehavior = scrollBehavior
    )
}

/**
 * As an expression over the enum, this fails to compile when a new NavigationType has no icon
 * here.
 */
internal fun iconResForNavigation(navigationType: NavigationType): Int =
        when (navigationType) {
            NavigationType.BACK -> R.drawable.ic_back
            NavigationType.CLOSE -> R.drawable.ic_close
        }
