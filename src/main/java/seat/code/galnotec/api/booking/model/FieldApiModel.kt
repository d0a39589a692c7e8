/*
 * Describes one booking form field: which field it is, and whether it is editable and required.
 */
package seat.code.galnotec.api.booking.model

import json.JsonAttribute

data class FieldApiModel(
    @JsonAttribute(name = "name")
    val name: FieldNameApiModel = FieldNameApiModel.UNKNOWN,
    @JsonAttribute(name = "editable")
    val editable: Boolean = false,
    @JsonAttribute(name = "required")
    val required: Boolean = false
)
