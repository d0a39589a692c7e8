package requisites

/**
 * The phase of the necessary requisites.
 */
public enum class RequisitesPhase {

    /**
     * Declaration order sets ordinal, so START_REQUISITES compares before END_REQUISITES.
     */
    START_REQUISITES, END_REQUISITES
}
