/*
 * Draws a contact-support screen in Compose: a collapsing top bar above a loading dialog, an error
 * dialog, or a scrollable list of contact options, depending on which ContactInfo case is passed
 * in. ContactSupportScreen wraps the container in a module provider and gives it a fixed Success
 * contact and an intent handler that does nothing. ContactSupportContainer owns the app-bar scroll
 * state and sends back presses and error dismissal as NavigateBack intents. ContactSupportContent
 * adds one ContactActionRow for each non-null channel, and a click on a row sends an intent
 * carrying that channel's value.
 */
package contactsupport2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.compose.module.ProvideModule
import app.compose.topbar.CollapsingToolbar
import app.compose.topbar.NavigationType
import app.ui.dialogs.LoadingDialog
import app.dialogs.UnknownErrorDialog
import app.theme.AppTheme
import app.theme.DesignSystemTheme
import support.contact.ContactInfo
import support.contact.ContactSupportIntent
import app.di28.AppModule
import app.contactsupport.R

/**
 * Because the trailing handler block is empty, taps on the back arrow or on any contact row have
 * no effect when the screen is entered this way.
 */
@Composable
fun ContactSupportScreen() {
    ProvideModule(app.di28.AppModule.appModule) {
        ContactSupportContainer(
            contact = ContactInfo.Success(
                phone = "5550100100",
                chatUrl = "https://support.example",
                email = "support-user",
                formUrl = "https://support.example",
                whatsAppUrl = "https://support.example",
            ),
        ) {
            // no Action
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ContactSupportContainer(
    contact: ContactInfo,
    onIntent: (ContactSupportIntent) -> Unit,
) {
    AppTheme {
        val appBarState = rememberTopAppBarState()
        // The state is remembered across recompositions, and this behavior collapses the bar as
        // content scrolls up and expands it again only once the content is back at its top.
        val scrollBehavior: TopAppBarScrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(appBarState)

        // Scroll events from the inner verticalScroll column reach the bar only through this
        // nested-scroll connection; without it the toolbar would stay expanded.
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                CollapsingToolbar(
                    title = stringResource(id = R.string.contact_support_title),
                    navigationType = NavigationType.BACK,
                    scrollBehavior = scrollBehavior,
                    onNavigationPressed = { onIntent(ContactSupportIntent.NavigateBack) },
                )
            }
        ) { paddingValues: PaddingValues ->

            when (contact) {
                // Only the dialog is shown here, so the scaffold's paddingValues are unused in
                // this branch and the NoContact branch.
                ContactInfo.Unavailable -> LoadingDialog()
                // Both dismissing and closing the error dialog send NavigateBack, so leaving the
                // dialog also leaves the screen.
                ContactInfo.NoContact -> GenericErrorDialog(
                    onDismiss = { onIntent(ContactSupportIntent.NavigateBack) }
                )

                is ContactInfo.Success -> ContactSupportContent(
                    contact = contact,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .verticalScroll(rememberScrollState()),
                    onIntent = onIntent
                )
            }
        }
    }
}

@Composable
private fun GenericErrorDialog(onDismiss: () -> Unit) {
    // onDismiss and onClose receive the same callback, so either way of closing behaves
    // identically.
    UnknownErrorDialog(
        false,
        onDismiss = onDismiss,
        onClose = onDismiss,
    )
}

@Composable
private fun ContactSupportContent(
    contact: ContactInfo.Success,
    modifier: Modifier = Modifier,
    onIntent: (ContactSupportIntent) -> Unit
) {
    // The caller's modifier supplies the full size, the scaffold padding and the scrolling;
    // spacedBy puts 8dp between the description and each row.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start, modifier = modifier) {
        // Wrapping the description lets the user select and copy its text.
        SelectionContainer {
            Text(
                text = stringResource(id = R.string.contact_support_description),
                modifier = Modifier.padding(16.dp)
            )
        }

        // Every channel is optional and a null field drops its row entirely, so a Success with all
        // five fields null shows only the description; rows always appear in the order phone,
        // chat, email, form, WhatsApp.
        contact.phone?.let { phone ->
            ContactActionRow(
                iconRes = R.drawable.phone,
                labelRes = R.string.phone,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // clickable comes before the horizontal padding, so the touch target spans
                        // the full width, padding included; the intent carries the captured
                        // non-null value.
                        onIntent(ContactSupportIntent.CallPhone(phone))
                    }
                    .padding(horizontal = 16.dp)
            )
        }

        contact.chatUrl?.let { chatUrl ->
            ContactActionRow(
                iconRes = R.drawable.chat,
                labelRes = R.string.chat,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Carries the chat URL as given, with no checks made here.
                        onIntent(ContactSupportIntent.OpenChat(chatUrl))
                    }
                    .padding(horizontal = 16.dp)
            )
        }

        contact.email?.let { email ->
            ContactActionRow(
                iconRes = R.drawable.email,
                labelRes = R.string.email,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The email field is passed through unchanged in the SendEmail intent.
                        onIntent(ContactSupportIntent.SendEmail(email))
                    }
                    .padding(horizontal = 16.dp)
            )
        }

        contact.formUrl?.let { formUrl ->
            ContactActionRow(
                iconRes = R.drawable.form,
                labelRes = R.string.form,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Same full-width click pattern as the other rows, carrying the form URL.
                        onIntent(ContactSupportIntent.OpenForm(formUrl))
                    }
                    .padding(horizontal = 16.dp)
            )
        }

        contact.whatsAppUrl?.let { whatsAppUrl ->
            ContactActionRow(
                iconRes = R.drawable.whatsapp,
                labelRes = R.string.whatsapp,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The last row in the fixed order; it sends the WhatsApp URL in its
                        // intent.
                        onIntent(ContactSupportIntent.OpenWhatsApp(whatsAppUrl))
                    }
                    .padding(horizontal = 16.dp)
            )
        }
    }
}

/**
 * Draws an icon and a label only; any click handling and width come from the modifier the caller
 * passes in.
 */
@Composable
private fun ContactActionRow(@DrawableRes iconRes: Int, @StringRes labelRes: Int, modifier: Modifier = Modifier) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = modifier) {
        // contentDescription is null, so accessibility services skip the icon and read only the
        // label text; vectorResource requires iconRes to be a vector drawable.
        Icon(
            imageVector = ImageVector.vectorResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onSurface
        )
        // The 16dp top and bottom padding on the label sets the row's height, and the 16dp start
        // padding separates the label from the 24dp icon.
        Text(
            text = stringResource(id = labelRes),
            style = DesignSystemTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
        )
    }
}
