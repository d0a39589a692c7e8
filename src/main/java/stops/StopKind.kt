package stops

/** What a station list lists and what a choice in it sets: stations of vehicles, or the ride's pick-up or drop-off stop. */
enum class StopKind { STATION, PICK_UP_STOP, DROP_OFF_STOP }
