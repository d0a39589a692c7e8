/*
 * Holds an inclusive date range; contains is true at either bound.
 */
package app.hours

import java.util.Date

data class ServiceHours(
		private val start: Date,
		private val end: Date
)
{
	fun contains(date: Date): Boolean =
		date <= end && date >= start
}
