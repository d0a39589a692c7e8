/*
 * Holds the main-menu-configuration JSON:API resource, whose menuItems list defaults to empty.
 */
package seat.code.galnotec.api.bo.menuconfigurations.model

import json.JsonName

import jsonapi.JsonApiType
import jsonapi.JsonApiResource

@JsonApiType(type = "main-menu-configuration")
data class MainMenuConfigurationApiModel(
    @field:JsonName(name = "menuItems")
    val menuItems: List<MenuItems> = listOf()
) : JsonApiResource()
