package ixrotro.resources

import ixrotro.R

/** The time agenda's texts. */
object IxroTroStrings {
    val title = R.string.time_station_agenda_title
    val actionLabel = R.string.time_station_agenda_action
}
