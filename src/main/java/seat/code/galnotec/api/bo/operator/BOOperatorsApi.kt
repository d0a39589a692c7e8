/*
 * Declares one synchronous call that returns the project services model.
 */
package seat.code.galnotec.api.bo.operator

import seat.code.galnotec.api.bo.operator.model.ProjectServicesApiModel

interface BOOperatorsApi {
    fun getProjectServices(): ProjectServicesApiModel
}
