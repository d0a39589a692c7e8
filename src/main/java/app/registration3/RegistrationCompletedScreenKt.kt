/*
 * Renders a registration result screen in Jetpack Compose from a RegistrationCompletedUiState and
 * sends user taps back as RegistrationCompletedAction values. RegistrationCompletedScreen opens a
 * ModuleScope over registrationCompletedSharingModule and hands off to
 * RegistrationCompletedComposables.content(). RegistrationCompletedContainer lays out a collapsing
 * top bar, a bottom button and a list of steps inside AppTheme. RegistrationStep draws one row of
 * that list. The state's isComplete flag picks the texts and the third step's icon, isLoading
 * drives the spinner and the button's enabled state, and the show flags and bannerType decide
 * which rows appear.
 */
package app.registration3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import banner.Banner
import banner.BannerType
import ui.buttons.FilledButton as PrimaryButton
import di.modules.registrationCompletedSharingModule
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import app.registration2.CompletionBanner as RegistrationCompletedAction
import app.registration2.RegistrationCompletedUiState
import resources.R
import app.di.ModuleScope
import app.testing.testTag as automationTag
import app.theme.AppTheme
import theme.ThemeTokens
import app.compose.topbar.CollapsingToolbar
import app.compose.topbar.NavigationType

/**
 * Holds no state of its own apart from the toolbar scroll state. Every visible choice is read from
 * stateProvider on each recomposition, so a new state object from the caller redraws the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RegistrationCompletedContainer(
    stateProvider: RegistrationCompletedUiState,
    onBusinessAction: (RegistrationCompletedAction) -> Unit,
) {
    AppTheme {
        // The exit-until-collapsed behavior shrinks the bar as the content scrolls up and expands
        // it again only at the top. It reacts to scrolling only because its nestedScrollConnection
        // is attached to the Scaffold below. rememberTopAppBarState keeps the collapse offset
        // across recompositions.
        val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                val title = if (stateProvider.isComplete) {
                    // When isComplete is true the completed title is used; when it is false the
                    // pending title is used.
                    stringResource(R.string.registration_completed_title)
                } else {
                    stringResource(R.string.registration_pending_title)
                }
                CollapsingToolbar(
                    title,
                    NavigationType.CLOSE,
                    scrollBehavior,
                    { onBusinessAction(RegistrationCompletedAction.Visible) },
                    Modifier.fillMaxWidth(),
                )
            },
            bottomBar = {
                Column(
                    Modifier
                        .background(ThemeTokens.colors.background)
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
                ) {
                    // Uses the same isComplete test as the title, so the title and the button
                    // label always switch together.
                    val buttonText = if (stateProvider.isComplete) {
                        stringResource(R.string.registration_completed_button)
                    } else {
                        stringResource(R.string.registration_pending_button)
                    }
                    // While isLoading is true the button is disabled and sends no action. The
                    // "registration_completed" tag lets UI tests find the button.
                    PrimaryButton(
                        text = buttonText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .automationTag("registration_completed"),
                        enabled = !stateProvider.isLoading,
                        onClick = { onBusinessAction(RegistrationCompletedAction.Visible) },
                    )
                }
            },
        ) { paddingValues ->
            if (stateProvider.isLoading) {
                // Shown independently of showContent. When isLoading and showContent are both
                // true, the spinner and the step list are drawn together.
                CircularProgressIndicator()
            }
            if (stateProvider.showContent) {
                // paddingValues is applied first so the list clears both bars, and the extra 16.dp
                // is applied inside it. Rows are separated by 24.dp.
                Column(
                    Modifier
                        .padding(paddingValues)
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                ) {
                    Text(
                        text = stringResource(R.string.registration_completed_steps_header),
                        modifier = Modifier.fillMaxWidth(),
                        color = ThemeTokens.colors.text,
                        style = ThemeTokens.typography.body,
                    )
                    // Step one has no flag, so it always appears checked whenever the content is
                    // shown.
                    RegistrationStep(
                        true,
                        stringResource(R.string.registration_completed_step_one),
                        Modifier.fillMaxWidth(),
                    )
                    // Each optional step is gated by its own flag and does not depend on the
                    // others. For example, step four can appear without step two or three.
                    if (stateProvider.showSecondStep) {
                        RegistrationStep(
                            true,
                            stringResource(R.string.registration_completed_step_two),
                            Modifier.fillMaxWidth(),
                        )
                    }
                    if (stateProvider.showThirdStep) {
                        // This is the only step whose mark follows the state. With isComplete
                        // false, it shows the unchecked icon with the neutral tint.
                        RegistrationStep(
                            stateProvider.isComplete,
                            stringResource(R.string.registration_completed_step_three),
                            Modifier.fillMaxWidth(),
                        )
                    }
                    if (stateProvider.showFourthStep) {
                        RegistrationStep(
                            true,
                            stringResource(R.string.registration_completed_step_four),
                            Modifier.fillMaxWidth(),
                        )
                    }
                    // Any bannerType other than NONE shows the same primary banner with the same
                    // text. The specific value does not choose the banner's style or wording.
                    if (stateProvider.bannerType != RegistrationCompletedUiState.BannerType.NONE) {
                        Banner(
                            BannerType.Primary,
                            stringResource(R.string.registration_completed_banner),
                            Modifier
                                .padding(top = 16.dp)
                                .fillMaxWidth()
                                .shadow(elevation = 4.dp, shape = MaterialTheme.shapes.medium, clip = true),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Public entry point with no parameters. State and actions are supplied through the module scope
 * rather than by the caller.
 */
@Composable
fun RegistrationCompletedScreen() {
    // The view model is resolved inside this block, against registrationCompletedSharingModule.
    ModuleScope(registrationCompletedSharingModule) {
        // Runs inside the scope so that dependencies declared in
        // registrationCompletedSharingModule are available to the content.
        RegistrationCompletedComposables.content()
    }
}

@Composable
private fun RegistrationStep(
    displayCheckbox: Boolean,
    label: String,
    modifier: Modifier = Modifier,
) {
    // displayCheckbox selects the icon and the tint together. When true, it uses the checked icon
    // with the positive tint; when false, the unchecked icon with the neutral tint.
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val painter: Painter = if (displayCheckbox) {
            painterResource(R.drawable.ic_step_checked)
        } else {
            painterResource(R.drawable.ic_step_unchecked)
        }

        val colorTint = if (displayCheckbox) {
            ThemeTokens.indicatorColors.positive
        } else {
            ThemeTokens.indicatorColors.neutral
        }

        Icon(
            painter = painter,
            contentDescription = "",
            tint = colorTint,
        )

        // The row's 8.dp spacing plus this 8.dp start padding puts 16.dp between the icon and the
        // label.
        Text(
            text = label,
            modifier = Modifier.padding(start = 8.dp),
            color = ThemeTokens.colors.text,
            style = ThemeTokens.typography.body,
        )
    }
}
