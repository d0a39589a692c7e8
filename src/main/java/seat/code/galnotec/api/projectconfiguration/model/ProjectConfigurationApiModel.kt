/*
 * Models the project configuration resource of JSON:API type "mobile-project". Moshi maps its menu
 * items, fields, documents, a payment flag, and nested wallet and contacts settings by their JSON
 * names. Every property has a default, so the model can be built with no arguments.
 */
package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "mobile-project")
data class ProjectConfigurationApiModel(
    @Json(name = "menuItems") val menuItems: List<MenuItemApiModel>? = null,
    @Json(name = "fields") val fields: List<FieldApiModel>? = null,
    @Json(name = "documents") val documents: List<DocumentApiModel>? = null,
    @Json(name = "paymentMethodEnabled") val paymentMethodEnabled: Boolean? = false,
    @Json(name = "walletConfiguration") val walletConfiguration: WalletConfigurationApiModel = WalletConfigurationApiModel(),
    @Json(name = "contactsConfiguration") val contactsConfiguration: ContactsConfiguration = ContactsConfiguration(),
) : Resource() {

    enum class ContactItemType {
        PHONE, FORM, CHAT, WHATSAPP, EMAIL, UNKNOWN
    }

    /**
     * When built without arguments, the contacts list is empty, not null, unlike the nullable
     * lists of the outer resource.
     */
    data class ContactsConfiguration(
        @Json(name = "contactsItems") val contactsItems: List<ContactItemApiModel> = listOf()
    )

    /**
     * With no arguments, a contact item has the UNKNOWN type, a null value and is not visible.
     */
    data class ContactItemApiModel(
        @Json(name = "type") val type: ContactItemType = ContactItemType.UNKNOWN,
        @Json(name = "value") val value: String? = null,
        @Json(name = "visible") val visible: Boolean = false
    )

}
