/*
 * Each case is a stateless object, so matching is by identity or is, and an exhaustive when over
 * BasketError must name all twenty-five cases or use else.
 */
package app.purchase

/**
 * Why a basket call failed: the backend's error codes that the basket screens tell apart, and the
 * general cases.
 */
sealed interface BasketError {
    object Unknown : BasketError
    object NotFound : BasketError
    object Conflict : BasketError
    object Expired : BasketError
    object Unavailable : BasketError
    object Forbidden : BasketError
    object Invalid : BasketError
    object Timeout : BasketError
    object VoucherRemoveFailed : BasketError
    /**
     * These objects carry no number at run time; the code exists only in each object's name.
     */
    object ErrorCode001 : BasketError
    object ErrorCode927 : BasketError
    object ErrorCode930 : BasketError
    object ErrorCode931 : BasketError
    object ErrorCode934 : BasketError
    object ErrorCode935 : BasketError
    object ErrorCode936 : BasketError
    object ErrorCode939 : BasketError
    object ErrorCode940 : BasketError
    object ErrorCode944 : BasketError
    object ErrorCode945 : BasketError
    object ErrorCode946 : BasketError
    object ErrorCode947 : BasketError
    object ErrorCode950 : BasketError
    object ErrorCode952 : BasketError
    object ErrorCode967 : BasketError
}
