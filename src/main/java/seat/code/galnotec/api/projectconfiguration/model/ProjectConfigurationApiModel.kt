package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * paymentMethodEnabled may be null despite its false default, so check for both; the three lists
 * default to null, not empty.
 */
@g_2(type = "mobile-project")
data class ProjectConfigurationApiModel(
    @e_2(name = "menuItems") val menuItems: List<MenuItemApiModel>? = null,
    @e_2(name = "fields") val fields: List<FieldApiModel>? = null,
    @e_2(name = "documents") val documents: List<DocumentApiModel>? = null,
    @e_2(name = "paymentMethodEnabled") val paymentMethodEnabled: Boolean? = false,
    @e_2(name = "walletConfiguration") val walletConfiguration: WalletConfigurationApiModel = WalletConfigurationApiModel(),
    @e_2(name = "contactsConfiguration") val contactsConfiguration: ContactsConfiguration = ContactsConfiguration(),
) : p_2() {

    enum class ContactItemType {
        PHONE, FORM, CHAT, WHATSAPP, EMAIL, UNKNOWN
    }

    data class ContactsConfiguration(
        @e_2(name = "contactsItems") val contactsItems: List<ContactItemApiModel> = listOf()
    )

    /**
     * Items default to hidden, with type UNKNOWN.
     */
    data class ContactItemApiModel(
        @e_2(name = "type") val type: ContactItemType = ContactItemType.UNKNOWN,
        @e_2(name = "value") val value: String? = null,
        @e_2(name = "visible") val visible: Boolean = false
    )

}
