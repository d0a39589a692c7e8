package app.booking27

/**
 * The set of states is closed. A `when` used as an expression must cover all twenty-one, so adding
 * a state makes each such `when` fail to compile until it is handled. Each state is a single
 * instance.
 */
sealed class BookingState {

    object BookingStateA : BookingState()
    object BookingStateB : BookingState()
    object BookingStateC : BookingState()
    object BookingStateD : BookingState()
    object BookingStateE : BookingState()
    object BookingStateF : BookingState()
    object BookingStateG : BookingState()
    object BookingStateH : BookingState()
    object BookingStateI : BookingState()
    object BookingStateJ : BookingState()
    object BookingStateK : BookingState()
    object BookingStateL : BookingState()
    object BookingStateM : BookingState()
    object BookingStateN : BookingState()
    object BookingStateO : BookingState()
    object BookingStateP : BookingState()
    object BookingStateQ : BookingState()
    object BookingStateR : BookingState()
    object BookingStateS : BookingState()
    object BookingStateT : BookingState()
    object BookingStateU : BookingState()
}
