package seat.code.galnotec.api.pois.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2
import seat.code.galnotec.api.common.LocationApiModel

@g_2(type = "poi")
class PoiApiModel(
    @e_2(name = "name")
    val name: String = "",
    @e_2(name = "address")
    val address: String = "",
    @e_2(name = "imageURL")
    val imageURL: String = "",
    @e_2(name = "location")
    val location: LocationApiModel = LocationApiModel(),
    @e_2(name = "moreDetails")
    val moreDetails: String? = null,
    @e_2(name = "link")
    val link: PoiLinkApiModel? = null
) : p_2() {

    /**
     * Delegates to location, so a missing location yields the LocationApiModel defaults rather
     * than null.
     */
    val latitude
        get() = location.latitude

    val longitude
        get() = location.longitude

    /**
     * Null whenever link is null, which callers must tell apart from an empty url.
     */
    val url
        get() = link?.url

    val label
        get() = link?.label
}
