/*
 * Returns the resource's menuItems list as it is, which may be null.
 */
package seat.code.galnotec.api.projectconfiguration.model

fun ProjectConfigurationApiModel.getMainMenuItems(): List<MenuItemApiModel>? {
    return this.menuItems
}
