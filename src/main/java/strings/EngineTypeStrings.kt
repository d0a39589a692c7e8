package strings

import resources.R

/**
 * The labels of the engine type choices on the booking preferences screen.
 */
object EngineTypeStrings {
    val engineTypeOptionElectric: Int = R.string.engine_type_option_electric
    val engineTypeOptionCombustion: Int = R.string.engine_type_option_combustion
    val engineTypeOptionElectricNoEngine: Int = R.string.engine_type_option_no_engine
    val engineTypeOptionHybrid: Int = R.string.engine_type_option_hybrid
}
