/*
 * Holds a numeric rate for a booking, with the booking id and reason kept private. Equality,
 * hashing and the string form use all three fields, so two ratings with the same rate but
 * different reasons are unequal.
 */
package booking5

class BookingRating(
     private val bookingId: String,
     val rate: Int,
     private val reason: String?
) {
     override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is BookingRating) return false

          if (bookingId != other.bookingId) return false
          if (rate != other.rate) return false
          if (reason != other.reason) return false

          return true
     }

     /**
      * Mirrors the fields in equals, and a null reason contributes 0.
      */
     override fun hashCode(): Int {
          var result = bookingId.hashCode()
          result = 31 * result + rate.hashCode()
          result = 31 * result + (reason?.hashCode() ?: 0)
          return result
     }

     override fun toString(): String {
          return "BookingRating(bookingId=$bookingId, rate=$rate, reason=$reason)"
     }
}
