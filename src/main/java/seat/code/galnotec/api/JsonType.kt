/*
 * Collects resource type names as compile-time string constants, grouped under comment headings by
 * domain: orders and baskets, notifications, points of interest, bookings and their commands,
 * shifts, parkings, credits, passes, authentication, users, menu configuration, documents, cards,
 * vouchers, identity checks, subscriptions and stations. Values are lowercase and mostly
 * hyphenated, and their spelling must match exactly wherever they are compared. A constant's name
 * is free to differ from its value. Strings like these fit the type argument of the hasOne and
 * hasMany helpers that build JSON:API relationships.
 */
package seat.code.galnotec.api

/**
 * Defines JSON type resource names.
 */
object JsonType {
    /**
     * Collection names mostly take plural forms such as "baskets", while ORDER and ORDER_DETAIL
     * are singular; keep each spelling exactly as written.
     */
    const val BASKET = "baskets"
    const val BASKET_VOUCHER = "basket-vouchers"
    const val BASKET_PRODUCT = "basket-products"
    const val ORDER = "order"
    const val ORDER_DETAIL = "detailed-order"
    const val RETRY_ORDER_COMMAND = "retry-order-commands"

    ///USER NOTIFICATION
    const val CUSTOMER_NOTIFICATION = "customer-notification"
    const val USER_NOTIFICATION = "user-notification"

    // POI
    const val KICKSCOOTERS = "kickscooters"
    const val TALNOTOR_STATION = "talnotor-stations"
    const val BICYCLES = "bicycles"
    const val BICYCLE_STATION = "bicycle-stations"
    const val CARS = "cars"
    const val CAR_STATION = "car-stations"
    const val MOTORCYCLES = "motorcycles"
    const val MOTORCYCLE_STATION = "motorcycle-stations"
    const val OPERATORS = "operators"
    const val ROUTES = "routes"
    const val STOP_STATIONS = "stop-stations"
    const val STOP_OPTIONS = "stop-options"
    const val STATION_OPTIONS = "station-options"
    const val AVAILABILITY_CHECK = "availability-check"
    const val COSTS = "costs"

    //booking
    const val BOOKINGS = "bookings"

    //NEW ITINERARY STEP
    const val MOTORCYCLE_TURN_OFF_COMMAND = "turn-off-motorcycle-commands"
    /**
     * Command resources here and below mostly end in "-commands"; SHIFT_DELAY and ITINERARY_ACTION
     * do not.
     */
    const val MOTORCYCLE_TURN_ON_COMMAND = "turn-on-motorcycle-commands"
    const val MOTORCYCLE_OPEN_STORAGE_COMMAND = "open-storage-compartment-commands"
    const val MOTORCYCLE_OPEN_SEAT_COMMAND = "open-seat-motorcycle-commands"
    const val ITINERARY_STEPS = "itinerary-steps"
    const val SHIFT_COMPLETE_ACTION_COMMAND = "complete-shift-action-commands"
    const val SHIFT_DELAY = "shift-delay"
    const val SHIFT_CANCEL_ACTION_COMMAND = "cancel-shift-action-commands"
    const val SHIFT_PICK_UP_READY_STEP_COMMAND = "ready-shift-step-commands"
    const val ITINERARY_ACTION = "itinerary-action"
    /**
     * Names and values diverge here: the pairing constants hold "motorcycle-confirmation-codes"
     * and "pair-owners-with-motorcycle", and only the value string is ever compared.
     */
    const val MOTORCYCLE_REQUEST_PAIRING_CODE ="motorcycle-confirmation-codes"
    const val MOTORCYCLE_REQUEST_PAIRING_CODE_VERIFICATION="pair-owners-with-motorcycle"

    /**
     * Lifecycle commands pair up by verb: pause, resume and finish exist for both shifts and
     * bookings, while cancel and activate exist only for bookings.
     */
    const val SHIFTS = "shifts"
    const val BOOKINGS_CANCEL = "cancel-booking-commands"
    const val BOOKINGS_ACTIVATE = "activate-booking-commands"
    const val BOOKINGS_PAUSE = "pause-booking-commands"
    const val BOOKINGS_RESUME = "resume-booking-commands"
    const val BOOKINGS_FINISH = "finish-booking-commands"

    const val SHIFT_PAUSE_COMMAND = "pause-shift-commands"
    const val SHIFT_RESUME_COMMAND = "resume-shift-commands"
    const val SHIFT_FINISH_COMMAND = "finish-shift-commands"

    //PARKINGS
    const val PARKING_AREAS = "parking-areas"
    const val BOOKING_CATALOG_ITEM = "booking-catalog-item"
    const val BOOKING_ESTIMATES = "booking-estimates"
    const val TARIFFS = "tariffs"
    const val VEHICLE_VIEW = "vehicle-view"
    const val VEHICLE_DAMAGES = "vehicle-damages"
    const val VEHICLE_GROUP = "vehicle-group"
    const val VEHICLE_MAINTENANCE = "vehicle-maintenance"
    const val VEHICLE_OPTIONS = "vehicle-options"

    //CREDITS
    const val PACK_PURCHASE = "pack-purchase-order"
    const val CREDITS_PACK = "pack"
    /**
     * The value of CREDITS_BALANCE does not echo its name; use the string as written.
     */
    const val CREDITS_BALANCE = "giracoin-balance"

    //PASS MANAGER
    const val PASS_PURCHASE = "pass-purchase-order"
    const val PASSES = "passes"

    // Authentication
    const val SIGN_IN = "sign-in"
    const val MFA_SIGN_IN = "mfa-sign-in"
    const val SIGN_OUT = "sign-out"
    const val SIGN_UP_CONFIRMATION = "confirm-sign-up"
    const val SIGN_UP_CONFIRMATION_CODE = "resend-sign-up-code"
    const val FORGOTTEN_PASSWORD = "forgot-password"
    const val FORGOTTEN_PASSWORD_CONFIRMATION = "confirm-forgotten-password"
    const val SSO_REGISTER_USER = "register-sso-user"
    const val ANONYMOUS_TOKEN = "anonymous-token"

    //Purchase
    const val PURCHASES = "purchases"

    // Operators
    const val OPERATOR_PERMISSION = "operator-permission"
    const val USER_PERMISSION = "user-permission"

    // Users
    const val USERS = "users"
    const val PROFILES = "profiles"
    const val LANGUAGE_PREFERENCE = "language-preference"
    const val CUSTOMER_REQUIREMENTS_CONFIGURATION = "customer-requirements-configurations"

    // Others
    const val DEVICES = "devices"
    const val SERVICE = "service"
    const val USER_DEVICES = "user-devices"
    const val REFRESH_TOKEN = "refresh-token"
    const val DEFAULT = "default"
    const val EMPTY = ""

    //MENU
    const val MAIN_MENU_CONFIGURATION = "main-menu-configuration"
    /**
     * MOBILE_PROJECT_CONFIGURATION and IDENTITY_PROVIDER_CONFIGURATION hold values without the
     * word configuration, so compare against the values, not the names.
     */
    const val MOBILE_PROJECT_CONFIGURATION = "mobile-project"
    const val MOBILE_APP_SERVICE_CONFIGURATION = "mobile-app-service-configuration"
    const val IDENTITY_PROVIDER_CONFIGURATION = "identity-provider-mobile-config"
    const val POI ="poi"

    const val PROJECT = "project"

    // Documents
    const val DOCUMENTS = "documents"

    //cards
    const val CARDS = "cards"
    const val VIRTUAL_KEY = "virtual-key"
    const val USER_RFID_CARD = "user-rfid-card"
    const val USER_SCAN_RFID_CARD = "user-rfid-card-scan-vehicle"

    //vouchers
    const val USER_VOUCHERS = "user-vouchers"

    //booking options
    const val BOOKING_OPTIONS = "booking-options"
    const val BOOKING_OPTIONS_NO_COST = "booking-options-no-cost"
    const val BOOKING_REQUIREMENTS ="booking-requirements"
    //trip details
    const val BOOKING_TRIP_DETAILS = "trip-details"
    //rides preferences
    const val ENGINE_ASSISTANT_LEVEL = "change-engine-assistance-level-commands"

    //KYC PROCESSES
    const val KYC_PROCESSES_INFO = "kyc-processes-info"
    const val KYC_PROCESSES = "kyc-processes"
    /**
     * The value of KYC_SUPPORTED_DOCUMENTS carries no kyc prefix, unlike the three other constants
     * in this group.
     */
    const val KYC_SUPPORTED_DOCUMENTS = "supported-documents"
    const val KYC_PROCESS = "kyc-process"

    /**
     * MY_SUBSCRIPTION maps to the plural "customer-subscriptions", which is distinct from
     * SUBSCRIPTIONS and the singular SUBSCRIPTION below.
     */
    const val MY_SUBSCRIPTION = "customer-subscriptions"

    const val SUBSCRIPTIONS = "subscriptions"
    const val SUBSCRIPTION = "subscription"
    const val CANCEL_SUBSCRIPTION_COMMAND = "cancel-subscription-commands"

    /**
     * The value of BOOKING_FIELDS_CONFIGURATION lacks a booking prefix.
     */
    const val BOOKING_FIELDS_CONFIGURATION = "fields-configuration"
    const val BOOKING_RATING = "booking-rating"

    const val CHALLENGE_MFA_TOTP ="challenge-mfa-totp"

    //Station
    const val STATION = "station"
    /**
     * No two constants in this object share a value, so a type string resolves to at most one
     * name.
     */
    const val STATION_AGENDA = "station-agenda"
    const val SERVICE_HOURS = "service-hours"
    const val STATION_DISTANCE = "station-distance"

}
