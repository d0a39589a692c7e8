/*
 * Models a JSON:API resource of type "poi" that Moshi and jsonapi2 parse. Every property has a
 * default, so missing attributes become empty strings or null, and the getters flatten the nested
 * location and link.
 */
package seat.code.galnotec.api.pois.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import seat.code.galnotec.api.common.LocationApiModel

@JsonApi(type = "poi")
class PoiApiModel(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "address")
    val address: String = "",
    @Json(name = "imageURL")
    val imageURL: String = "",
    @Json(name = "location")
    val location: LocationApiModel = LocationApiModel(),
    @Json(name = "moreDetails")
    val moreDetails: String? = null,
    @Json(name = "link")
    val link: PoiLinkApiModel? = null
) : Resource() {

    /**
     * Reads from the nested location; if the payload has no location, the value comes from a
     * default-constructed LocationApiModel.
     */
    val latitude
        get() = location.latitude

    val longitude
        get() = location.longitude

    /**
     * Null when the resource has no link; otherwise the link's url, which may be an empty string.
     */
    val url
        get() = link?.url

    val label
        get() = link?.label
}
