/*
 * Keeps the support screen's contact state and its pending one-shot event in two StateFlows that
 * only this view model writes. handleEvent is the single entry point: Load starts a fetch through
 * the use case, and every other intent becomes an event wrapped in ConsumableEvent. The state
 * leaves its initial fallback value only after a Load intent.
 */
package app.contactsupport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.ConsumableEvent
import contactsupport.ContactSupportUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import support.contact.ContactInfo
import support.contact.ContactSupportEvent
import support.contact.ContactSupportIntent

/**
 * Loads the project's support contacts and turns the user's taps into one-shot events. The state
 * is Unavailable while loading, NoContact when the contacts can't be read or none is offered.
 */
class ContactSupportViewModel(
    private val contactSupportUseCase: ContactSupportUseCase,
) : ViewModel() {

    private val mutableState = MutableStateFlow(ContactInfo.fallback)
    val state: StateFlow<ContactInfo> = mutableState.asStateFlow()

    /**
     * Null until the first intent other than Load. It holds only the latest event, so a second
     * send before the screen reads the first one replaces it.
     */
    private val mutableSingleEvent = MutableStateFlow<ConsumableEvent<ContactSupportEvent>?>(null)
    val singleEvent: StateFlow<ConsumableEvent<ContactSupportEvent>?> = mutableSingleEvent.asStateFlow()

    fun handleEvent(intent: ContactSupportIntent) {
        when (intent) {
            ContactSupportIntent.Load -> load()
            ContactSupportIntent.NavigateBack -> send(ContactSupportEvent.Dismiss)
            is ContactSupportIntent.CallPhone -> send(ContactSupportEvent.OpenDialer(intent.phone))
            is ContactSupportIntent.OpenChat -> send(ContactSupportEvent.OpenWebview(intent.url))
            is ContactSupportIntent.SendEmail -> send(ContactSupportEvent.SendEmail(intent.email))
            is ContactSupportIntent.OpenForm -> send(ContactSupportEvent.OpenWebpage(intent.url))
            is ContactSupportIntent.OpenWhatsApp -> send(ContactSupportEvent.ShowError(intent.url))
        }
    }

    private fun send(event: ContactSupportEvent) {
        mutableSingleEvent.value = ConsumableEvent(event)
    }

    private fun load() {
        viewModelScope.launch {
            // Set before the use case runs, so the screen shows the loading state during the call.
            // Each Load starts a new coroutine, and if two loads overlap, whichever finishes last
            // sets the state.
            mutableState.value = ContactInfo.Unavailable
            mutableState.value = contactSupportUseCase().fold(
                { ContactInfo.NoContact },
                { contacts ->
                    with(contacts) {
                        // A result with all five fields null counts as NoContact, the same as a
                        // failed load. If only phone is set, Success carries the phone and four
                        // nulls.
                        if (listOf(phone, email, chatUrl, formUrl, whatsAppUrl).all { it == null }) {
                            ContactInfo.NoContact
                        } else {
                            ContactInfo.Success(phone, email, chatUrl, formUrl, whatsAppUrl)
                        }
                    }
                },
            )
        }
    }
}
