package booking7

/**
 * Represents a field for a booking.
 * @property name The name of the booking field.
 * @property editable Indicates whether the field is editable.
 * @property required Indicates whether the field is required.
 */
data class Field(
    val name: BookingFieldName,
    private val editable: Boolean,
    private val required: Boolean
) {
    /**
     * Read-only views of the private constructor flags.
     */
    val isEditable: Boolean get() = editable
    val isRequired: Boolean get() = required
}
