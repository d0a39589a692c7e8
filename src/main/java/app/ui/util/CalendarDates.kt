package app.ui.util

import java.util.Calendar

/**
 * Sets the calendar to the given day (month zero-based, as in [Calendar]) and returns it.
 */
fun Calendar.setDate(year: Int, month: Int, dayOfMonth: Int): Calendar = apply { set(year, month, dayOfMonth) }
