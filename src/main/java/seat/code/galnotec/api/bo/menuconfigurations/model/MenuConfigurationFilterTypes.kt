/*
 * Gives each menu configuration filter the string value it carries.
 */
package seat.code.galnotec.api.bo.menuconfigurations.model

enum class MenuConfigurationFilterTypes(val filterType: String) {
    MAIN_APP("mainApp"),
    FLEET_MANAGEMENT_APP("fleetManagementApp")
}
