package domain

/** Why a voucher code could not be added to the user. */
sealed interface VoucherError {
    object Network : VoucherError
    object CustomerMismatch : VoucherError
    object ValidationMismatch : VoucherError
    object VoucherAlreadyExists : VoucherError
    object VoucherDisabled : VoucherError
    object VoucherEmpty : VoucherError
    object VoucherExpired : VoucherError
    object VoucherFailed : VoucherError
    object VoucherNotActive : VoucherError
    object VoucherNotFound : VoucherError
}
