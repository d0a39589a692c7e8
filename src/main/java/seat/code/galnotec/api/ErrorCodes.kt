/*
 * Holds string error codes as compile-time constants, grouped under comment headings by domain:
 * users, profiles, vehicles, bookings, devices, cards, orders, refunds, identity checks, passes,
 * vouchers, shifts and the shopping basket. Values are strings rather than numbers, so leading
 * zeros are part of each code. No two constants here share a value, so any code maps back to at
 * most one name. The headings mark topic only; they do not bound numeric ranges, and several
 * groups interleave or sit out of numeric order.
 */
package seat.code.galnotec.api

/**
 * Each const val is inlined at its use sites, so changing a value needs callers recompiled; being
 * constant, these can also serve as when-branch labels.
 */
object ErrorCodes {
    /**
     * Leading zeros are part of the value: "001" as a string differs from "1", so codes must be
     * compared as whole strings.
     */
    const val ENTITY_NOT_FOUND = "001"
    const val UNPROCESSABLE_ENTITY = "1001"
    const val VIN_ALREADY_LINKED = "315"
    const val CLIENT_VERSION_NOT_ALLOWED = "014"

    //USER errors
    const val USERS_USER_NOT_CONFIRMED = "104"
    const val USERS_INVALID_CREDENTIALS = "103"
    const val USERS_TOO_MANY_ATTEMPTS = "110"
    const val USERS_INVALID_PHONE = "119"
    const val USERS_INVALID_LOCALE = "118"
    const val USERS_INVALID_EMAIL = "117"
    const val USERS_INVALID_FLAT = "121"
    const val USERS_TOO_YOUNG = "124"
    const val USERS_MISMATCH_CONFIRMATION_CODE = "129"
    const val USERS_EXPIRATION_CONFIRMATION_CODE = "130"
    const val USERS_EXCEEDED_ATTEMPTS = "131"
    const val USERS_EMAIL_NOT_EXISTS = "128"
    const val USERS_INVALID_PASSWORD = "137"
    const val USERS_DOES_NOT_EXIST = "138"
    const val USERS_INVALID_EMAIL_OR_AND_INVITATION_CODE = "174"
    const val USERS_INVITATION_CODE_REQUIRED = "173"

    //PROFILE errors
    const val PROFILE_DOES_NOT_EXIST = "120"

    //VECHILE errors
    const val VEHICLE_INVALID_TYPE = "311"
    const val VEHICLE_INVALID_FIELD = "312"
    const val VEHICLE_INVALID_FILTER = "314"
    /**
     * VEHICLE_ALREADY_IN_LINKING_PROCESS uses "200" and sits among the 3xx vehicle codes, while
     * the other 2xx values here belong to the bookings group below.
     */
    const val VEHICLE_ALREADY_IN_LINKING_PROCESS = "200"
    const val VEHICLE_INVALID_PAGE_NUMBER = "318"
    const val VEHICLE_INVALID_PAGE_SIZE = "319"

    //VECHILE BOOKINGS
    const val BOOKING_ALREADY_EXISTS = "201"
    /**
     * USER_HAS_AN_ACTIVE_TRIP and USER_HAS_A_PENDING_PAYMENT use 19x values, close to the 1xx user
     * codes, although they are listed under the bookings heading.
     */
    const val USER_HAS_AN_ACTIVE_TRIP = "190"
    const val USER_HAS_A_PENDING_PAYMENT = "191"
    const val BOOKING_RESERVATION_EXPIRED = "203"
    const val BOOKING_VEHICLE_NOT_AVAILABLE_FOR_PREFERENCES = "231"
    const val BOOKING_VEHICLE_NOT_AVAILABLE = "204"
    const val BOOKING_PARKING_AREA_NOT_ALLOWED = "205"
    /**
     * The vehicle maintenance codes from here down to VEHICLE_MAINTENANCE_NOT_STARTED use 3xx
     * values despite sitting under the bookings heading.
     */
    const val VEHICLE_MAINTENANCE_DOES_NOT_EXIST = "343"
    const val VEHICLE_MAINTENANCE_INVALID_RANGE_CREATION = "359"
    const val VEHICLE_MAINTENANCE_INVALID_RANGE_UPDATE = "362"
    const val VEHICLE_MAINTENANCE_CANNOT_BE_DELETED_IS_STARTED = "361"
    const val VEHICLE_MAINTENANCE_CANNOT_BE_FINISHED = "373"
    const val VEHICLE_MAINTENANCE_ENDS_ON_EARLIER_FINISH = "374"
    const val VEHICLE_MAINTENANCE_NOT_STARTED = "375"
    const val BOOKING_DATES_OVERLAP_EXISTING_BOOKING = "233"
    const val BOOKING_TRIP_DETAILS_REQUIRED = "234"
    const val BOOKING_USER_REJECTED_ERROR = "218"
    const val BOOKING_MISSING_TRIP_DETAILS = "235"
    const val BOOKING_SERVICE_NOT_AVAILABLE_ERROR = "216"
    const val BOOKING_USER_DEACTIVATED_ERROR = "217"
    const val BOOKING_DATES_OUT_OF_RANGE = "232"
    const val BOOKING_PROFILE_NOT_VERIFIED = "202"
    const val BOOKING_VEHICLE_UNLOCK_ERROR = "212"
    const val BOOKING_VEHICLE_LOCK_ERROR = "211"
    const val BOOKING_VEHICLE_LOCK_REQUIRED_ERROR = "254"
    const val BOOKING_NO_PERMISSION_ERROR = "257"
    const val BOOKING_VEHICLE_NOT_IN_A_STATION_AREA_ERROR = "256"
    const val BOOKING_RESUME_TRIP_NOT_ALLOWED = "207"
    const val BOOKING_OUTSIDE_SERVICE_HOURS = "265"
    const val BOOKING_COOLDOWN_ERROR = "266"
    const val BOOKING_NEW_RESERVATION_DATES_NOT_AVAILABLE = "253"
    /**
     * USER_DOES_NOT_HAVE_VALID_PASSES is "255", a bookings-range value, kept apart from the 11xx
     * pass codes further down.
     */
    const val USER_DOES_NOT_HAVE_VALID_PASSES = "255"

    //DEVICES
    const val SSO_USER_NOT_REGISTERED = "020"

    //CARDS
    const val CARD_ALREADY_EXISTS = "197"
    const val USER_HAS_NO_CARD_LINKED = "196"
    const val USER_HAS_ANOTHER_CARD_LINKED = "198"
    /**
     * The card-scan codes use four-digit 212x values, unlike the three-digit 19x codes above them
     * in the same group.
     */
    const val SCAN_CARD_ALREADY_LINKED = "2125"
    const val WAITING_USER_TO_SCAN_CARD = "2124"
    const val SCAN_CARD_TIMEOUT = "2126"

    //ORDER
    const val ORDER_NOT_EXITS = "1010"
    const val ORDER_INCORRECT_STATUS = "1016"
    const val ORDER_TOO_MANY_RETRIES = "1017"

    //REFUNDS
    const val REFUND_ALREADY_REQUESTED = "1022"

    //KYC PROCESS ERROR CODES
    const val KYC_MAX_ATTEMPTS_REACHED = "2131"
    const val KYC_PROCESS_NOT_EXITS = "2129"
    const val KYC_ALREADY_REQUESTED = "2130"

    const val KYC_NO_CONFIGURATION_ALLOWED_FOR_REQUIRED_DOCUMENTS = "2134"
    const val KYC_PROCESS_REQUIRES_AT_LEAST_ONE_DOCUMENT = "2133"
    const val CUSTOMER_ALREADY_EXISTS = "2132"


    //PASSES FOR RENTAL
    const val PASS_OUT_OF_VALIDITY_DATE_ERROR = "1101"
    const val PASS_OUT_OF_TRIPS_ERROR = "1102"
    const val GENERAL_PASS_ERROR = "1100"
    const val PASS_DOES_NOT_BELONG_TO_USER = "1103"
    const val PASS_INVALID_PASS_PURCHASE_ORDER_ID = "1104"
    const val PASS_PURCHASE_ORDER_NOT_FOUND = "1105"
    const val PASS_PURCHASE_ORDER_WITH_INVALID_STATE = "1106"
    /**
     * The other pass codes run from "1100" to "1106", while PASS_EXPIRED takes "2117" from a
     * different range.
     */
    const val PASS_EXPIRED = "2117"

    //CHECK THE CUSTOMER REQUIREMENTS
    const val CUSTOMER_NOT_MATCH_VALIDATION_RULES = "953"
    const val VOUCHER_NOT_MATCH_VALIDATION_RULES = "952"

    //CHECK THE CUSTOMER SUBSCRIPTION
    const val SUBSCRIPTION_NOT_EXITS = "964"
    const val SUBSCRIPTION_TERMINATED = "965"

    //VOUCHERS
    const val VOUCHER_DISABLED_LEGACY = "224"
    /**
     * The _LEGACY voucher codes (222 to 226) and the newer ones (800 to 805) name the same five
     * outcomes with distinct strings. For example, VOUCHER_EXPIRED_LEGACY "225" and
     * VOUCHER_EXPIRED "802" never match each other. The basket voucher codes further down are a
     * third, separate set.
     */
    const val VOUCHER_NOT_ACTIVE_LEGACY = "223"
    const val VOUCHER_NOT_FOUND_LEGACY = "222"
    const val VOUCHER_FAILED_LEGACY = "226"
    const val VOUCHER_EXPIRED_LEGACY = "225"
    const val VOUCHER_ALREADY_EXISTS = "800"
    const val VOUCHER_DISABLED = "801"
    const val VOUCHER_EXPIRED = "802"
    const val VOUCHER_FAILED = "803"
    const val VOUCHER_NOT_ACTIVE = "804"
    const val VOUCHER_NOT_FOUND = "805"
    /**
     * Shift codes run from "1400" upward, listed in reverse order here. They continue below the
     * access error, up to SHIFT_STEP_NOT_VALID at "1414".
     */
    const val SHIFT_ALREADY_FINISHED_SHIFT = "1406"
    const val SHIFT_ALREADY_PAUSED_SHIFT = "1405"
    const val SHIFT_ALREADY_ACTIVE_SHIFT = "1404"
    const val SHIFT_VEHICLE_NOT_AVAILABLE = "1402"
    const val SHIFT_USER_HAS_AN_ACTIVE_SHIFT = "1403"
    const val SHIFT_VEHICLE_NOT_EXITS = "1401"
    const val SHIFT_NOT_FOUND = "1400"

    //USER ACCESS ERROR
    const val ACCESS_DENIED_DUE_LACK_OF_PERMISSIONS = "005"

    const val SHIFT_ACTION_ALREADY_COMPLETED = "1410"
    const val SHIFT_ACTION_ALREADY_CANCELLED = "1411"
    const val PICK_UP_IS_NOT_COMPLETED = "1412"
    const val SHIFT_STEP_NOT_VALID = "1414"

    //SHOPPING BASKET
    const val BASKET_ALREADY_EXITS = "927"
    /**
     * Basket codes span 927 to 967, which overlaps the customer check codes 952 and 953 and the
     * subscription codes 964 and 965 defined above.
     */
    const val BASKET_USER_HAS_AN_ACTIVE_RENEWABLE_PURCHASE_PRODUCT = "931"
    const val BASKET_PRODUCT_NOT_ADDED = "930"
    const val BASKET_PRODUCT_IS_INACTIVE = "934"
    const val BASKET_CURRENT_TIME_IS_OUT_OF_PURCHASABLE_PERIOD = "935"
    const val BASKET_PAYMENT_FAILED = "936"
    const val BASKET_VOUCHER_NOT_VALID = "939"
    const val BASKET_VOUCHER_NOT_ACTIVE = "940"
    const val BASKET_VOUCHER_DISABLED = "944"
    const val BASKET_VOUCHER_EXPIRED = "945"
    const val BASKET_VOUCHER_INVALID_ON_SERVICE = "950"
    const val BASKET_USER_NOT_VALID = "947"
    const val BASKET_USER_PENDING_VERIFICATION = "946"
    const val BASKET_USER_NOT_EXISTS = "951"
    const val BASKET_CUSTOMER_ALREADY_HAS_THIS_PRODUCT = "967"

    /**
     * Sits outside any heading; its value "959" lies inside the range the basket group uses.
     */
    const val BOOKING_ESTIMATES_VEHICLE_MODEL_HAS_NO_TARIFF = "959"
}
