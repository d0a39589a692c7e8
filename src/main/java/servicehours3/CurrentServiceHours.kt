/*
 * Models service hours as an always-active flag plus an optional week of per-day time ranges, with
 * hand-written value equality at each of three levels. CurrentServiceHours defers to BaseWeek,
 * which defers to List equality, which compares ServiceHours by start and end. Two schedules are
 * equal only when every day's ranges match in the same order, and a null day is not equal to an
 * empty list.
 */
package servicehours3

/**
 * Both alwaysActive and baseWeek can be set at once; nothing here ties one to the other.
 */
class CurrentServiceHours(
    val alwaysActive: Boolean,
    val baseWeek: BaseWeek?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrentServiceHours) return false

        if (alwaysActive != other.alwaysActive) return false
        if (baseWeek != other.baseWeek) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (alwaysActive) 1 else 0
        // A null week contributes 0, so it hashes like a week whose hash is 0, while equals still
        // tells them apart.
        result = 31 * result + (baseWeek?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CurrentServiceHours(alwaysActive=$alwaysActive, baseWeek=$baseWeek)"
    }

    /**
     * Each day is nullable and independent of the others; List equality is order-sensitive, so the
     * same ranges in a different order are unequal.
     */
    class BaseWeek(
        val monday: List<ServiceHours>?,
        val tuesday: List<ServiceHours>?,
        val wednesday: List<ServiceHours>?,
        val thursday: List<ServiceHours>?,
        val friday: List<ServiceHours>?,
        val saturday: List<ServiceHours>?,
        val sunday: List<ServiceHours>?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BaseWeek) return false

            if (monday != other.monday) return false
            if (tuesday != other.tuesday) return false
            if (wednesday != other.wednesday) return false
            if (thursday != other.thursday) return false
            if (friday != other.friday) return false
            if (saturday != other.saturday) return false
            if (sunday != other.sunday) return false

            return true
        }

        override fun hashCode(): Int {
            // Null days count as 0. Example: only monday set, with list hash h, gives h*31^6.
            var result = monday?.hashCode() ?: 0
            result = 31 * result + (tuesday?.hashCode() ?: 0)
            result = 31 * result + (wednesday?.hashCode() ?: 0)
            result = 31 * result + (thursday?.hashCode() ?: 0)
            result = 31 * result + (friday?.hashCode() ?: 0)
            result = 31 * result + (saturday?.hashCode() ?: 0)
            result = 31 * result + (sunday?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "BaseWeek(monday=$monday, tuesday=$tuesday, wednesday=$wednesday, thursday=$thursday, friday=$friday, saturday=$saturday, sunday=$sunday)"
        }
    }

    /**
     * start and end are raw Longs with no unit or ordering check here, so start may exceed end.
     */
    class ServiceHours(
        val start: Long,
        val end: Long,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ServiceHours) return false

            if (start != other.start) return false
            if (end != other.end) return false

            return true
        }

        override fun hashCode(): Int {
            // Long.hashCode XORs the high and low 32 bits. Example: start=1 and end=2 give 31*1+2
            // = 33.
            var result = start.hashCode()
            result = 31 * result + end.hashCode()
            return result
        }

        override fun toString(): String {
            return "ServiceHours(start=$start, end=$end)"
        }
    }
}
