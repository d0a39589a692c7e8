package app.mobility

/**
 * How a vehicle is propelled: electric, human, combustion, or a mix.
 */
enum class PropulsionType {
    /** Pure electrical powered vehicle. */
    ELECTRIC,

    /** Electrical but human-assisted propulsion. */
    ELECTRIC_ASSIST,

    /** Pure human powered propulsion. */
    HUMAN,

    /** Simultaneous human and electrical powered propulsion. */
    HYBRID,

    /** Combustion motor propulsion. */
    COMBUSTION,

    /** Unknown propulsion type. */
    UNKNOWN
}
