/*
 * Three-way classification of a day as today, yesterday or any other day.
 */
package app.format

enum class DayRelation { TODAY, YESTERDAY, OTHER }
