/*
 * Declares a blocking call that returns the tariff list as API models.
 */
package seat.code.galnotec.api.tariff

import seat.code.galnotec.api.tariff.model.TariffApiModel

interface TariffApi {
    fun getTariffs(): List<TariffApiModel>
}
