/*
 * Loads fixed JSON response bodies from the classpath and returns them as strings. A caller picks
 * a Response constant, whose only data is a resource path, and passes it to get. get opens that
 * path through the class loader, decodes it as UTF-8 line by line and joins the lines. Nothing is
 * cached or kept between calls, so each call reads the file again. An IOException raised while
 * reading comes back as an unchecked RuntimeException, while one raised by closing the readers can
 * still escape from get.
 */
package seat.code.galnotec.api.resources

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

/**
 * A Kotlin object is a single instance created on first use; it has no fields, so calls share no
 * data and each call opens its own stream.
 */
object WebServerResponses{

    @Throws(IOException::class)
    fun get(response : Response) : String {

        // Collects the decoded lines; it stays empty, and get returns an empty string, when the
        // resource has no content.
        val stringBuilder = StringBuilder()
        // These are declared outside the try block so that the finally block can reach them. They
        // stay null if the try block fails before assigning them.
        var streamReader: InputStreamReader? = null
        var buffer : BufferedReader? = null

        try {
            // Every path in Response starts with "/", so Class.getResourceAsStream looks it up
            // from the classpath root rather than relative to this class's package. For a name
            // that is not on the classpath it returns null, and the reader constructor on the next
            // line then throws a NullPointerException, which the IOException catch does not wrap.
            val inputStream = WebServerResponses::class.java.getResourceAsStream(response.resource)
            // Passing the charset by name selects the constructor that declares
            // UnsupportedEncodingException, a subclass of IOException; UTF-8 is a charset every
            // Java platform must support.
            streamReader = InputStreamReader(inputStream, StandardCharsets.UTF_8.name())
            // The BufferedReader supplies readLine; closing it in finally also closes streamReader
            // and, through it, the resource stream.
            buffer = BufferedReader(streamReader)

            // readLine strips the line terminator, whether \n, \r or \r\n, and returns null only
            // at end of stream, which ends the loop; a blank line comes back as an empty string
            // and the loop goes on.
            var inputLine = buffer.readLine()
            while (inputLine != null) {
                // Lines are appended with no separator, so a file holding the three lines {, then
                // "id": 1 with its indentation, then } comes back as {  "id": 1} on one line. JSON
                // forbids raw line breaks inside strings, so this joining leaves the JSON
                // parseable.
                stringBuilder.append(inputLine)
                inputLine = buffer.readLine()
            }
        } catch (ex : IOException) {
            // Rethrowing unchecked means callers need not handle checked exceptions for read
            // failures; the original IOException stays reachable as the cause.
            throw RuntimeException(ex)
        }
        finally {
            // The outer reader is closed first; the ?. calls skip any reader that was never
            // created because the try failed before assigning it.
            buffer?.close()
            // Reader.close on a stream that is already closed has no effect, so this second close
            // is harmless after buffer.close has succeeded.
            streamReader?.close()
        }
        // Reached only when the try block completed without throwing.
        return stringBuilder.toString()
    }

    /**
     * Each constant names one canned response and carries its classpath location in resource. get
     * reads that file, so renaming or moving a JSON file means updating the matching path here, or
     * get fails at run time. Constants are grouped roughly by the folder under /response that they
     * point into.
     */
    enum class Response(val resource : String){

        /**
         * The leading slash anchors the lookup at the classpath root, so this file must be
         * packaged as response/catalog/catalog.json under one of the classpath's roots.
         */
        CATALOG("/response/catalog/catalog.json"),
        DEFAULT_NOT_FOUND("/response/default/default_not_found.json"),
        DEFAULT_CONFLICT("/response/default/default_conflict.json"),
        DEFAULT_INTERNAL_ERROR("/response/default/default_internal_error.json"),
        DEFAULT_EMPTY_DATA("/response/default/default_empty_data.json"),
        DEFAULT_ACCESS_DENIED_DUE_LACK_OF_PERMISSIONS("/response/default/default_access_denied_due_lack_of_permissions.json"),
        DEFAULT_UNAUTHORIZED("/response/default/default_unauthorized.json"),

        /**
         * VIN_ALREADY_PAIRED reads from the vehicles folder, the same folder used by
         * VEHICLE_DAMAGES and VEHICLE_PAGE further down.
         */
        VIN_ALREADY_PAIRED("/response/vehicles/vin_paired_error.json"),

        /**
         * User entries point into users, except USER_CARDS, which reads from the cards folder
         * alongside CARDS.
         */
        USER_ME("/response/users/user_me.json"),
        USER_CARDS("/response/cards/user_cards.json"),
        USER_ERROR_EMAIL_NOT_EXITS("/response/users/user_error_email_not_exits.json"),
        USER_ERROR_EXCEEDED_ATTEMPTS("/response/users/user_error_exceeded_attempts.json"),
        USER_ERROR_TOO_MANY_ATTEMPTS("/response/users/user_error_too_many_attempts.json"),
        USER_ERROR_INVALID_CREDENTIALS("/response/users/user_error_invalid_credentials.json"),
        USER_ERROR_EXPIRED_CONFIRMATION_CODE("/response/users/user_error_expired_confirmation_code.json"),
        USER_ERROR_INVALID_EMAIL("/response/users/user_error_invalid_email.json"),
        USER_ERROR_INVALID_PASSWORD("/response/users/user_error_invalid_password.json"),
        USER_ERROR_MISMATCH_CONFIRMATION_CODE("/response/users/user_error_mismatch_confirmation_code.json"),
        /**
         * The file names for this entry and the next two drop the word error that their constants
         * carry, so locate the files by path rather than by constant name.
         */
        USER_ERROR_NOT_CONFIRMED("/response/users/user_not_confirmed.json"),
        USER_ERROR_HAS_ACTIVE_TRIP("/response/users/user_active_trip.json"),
        USER_ERROR_HAS_PENDING_PAYMENT("/response/users/user_pending_payment.json"),

        CREATE_PROFILE_CONFIGURATION("/response/create_profile/create_profile_configuration.json"),
        CREATE_PROFILE_INVALID_CITY("/response/create_profile/create_profile_invalid_city.json"),
        CREATE_PROFILE_INVALID_FLAT("/response/create_profile/create_profile_invalid_flat.json"),
        CREATE_PROFILE_INVALID_NAME("/response/create_profile/create_profile_invalid_name.json"),
        CREATE_PROFILE_INVALID_SURNAME("/response/create_profile/create_profile_invalid_surname.json"),
        CREATE_PROFILE_INVALID_POSTAL_CODE("/response/create_profile/create_profile_invalid_postal_code.json"),
        CREATE_PROFILE_TOO_YOUNG("/response/create_profile/create_profile_too_young.json"),

        ROUTES("/response/routes/routes.json"),

        BOOKING("/response/bookings/booking.json"),
        FINISHED_BOOKINGS("/response/bookings/finished_bookings_list.json"),
        UPCOMING_BOOKINGS("/response/bookings/upcoming_bookings_list.json"),
        BOOKING_CAR("/response/bookings/booking_car.json"),
        BOOKING_MOTORCYCLE("/response/bookings/booking_motorcycle.json"),
        BOOKING_ALREADY_EXISTS("/response/bookings/booking_alredy_exists.json"),
        BOOKING_RESERVATION_EXPIRED("/response/bookings/booking_reservation_expired.json"),
        BOOKING_RESUME_NOT_ALLOWED_ERROR("/response/bookings/booking_resume_not_allowed_error.json"),
        BOOKING_VEHICLE_UNLOCK_ERROR("/response/bookings/booking_vehicle_unlock_error.json"),
        BOOKING_PROFILE_NOT_VERIFIED("/response/bookings/booking_profile_not_verified.json"),
        BOOKING_VEHICLE_NOT_AVAILABLE("/response/bookings/booking_vehicle_not_avalaible.json"),
        BOOKING_VEHICLE_NOT_AVAILABLE_FOR_PREFERENCES("/response/bookings/booking_vehicle_not_available_for_preferences.json"),
        BOOKING_CHECK_AVAILABILITY_WITH_FILTERS("/response/bookings/booking_check_availability_with_filters.json"),
        BOOKING_CHECK_AVAILABILITY_WITHOUT_FILTERS("/response/bookings/booking_check_availability_without_filters.json"),
        BOOKING_PARKING_AREA_NOT_ALLOWED_ERROR("/response/bookings/booking_parking_area_not_allowed_error.json"),
        BOOKING_USER_REJECTED("/response/bookings/booking_user_rejected.json"),
        BOOKING_USER_DEACTIVATED("/response/bookings/booking_user_deactivated.json"),
        BOOKING_USER_DOES_NOT_HAVE_VALID_PASSES("/response/bookings/booking_user_does_not_have_valid_passes.json"),
        BOOKING_DATES_OUT_OF_RANGE("/response/bookings/booking_dates_out_of_range.json"),
        BOOKING_COOL_DOWN("/response/bookings/booking_cool_down.json"),
        BOOKING_SERVICE_NOT_AVAILABLE("/response/bookings/booking_service_not_available.json"),
        BOOKING_OUTSIDE_SERVICE_HOURS("/response/bookings/booking_outside_service_hours.json"),
        BOOKING_NEW_RESERVATION_DATES_NOT_AVAILABLE("/response/bookings/booking_new_reservation_dates_not_available.json"),
        BOOKING_DATES_OVERLAP_EXISTING_BOOKING("/response/bookings/booking_dates_overlap_existing_booking.json"),
        BOOKING_NO_PERMISSIONS("/response/bookings/booking_no_permissions.json"),
        BOOKING_MISSING_TRIP_DETAILS("/response/bookings/booking_missing_trip_details.json"),
        BOOKING_TRIP_DETAILS_REQUIRED("/response/bookings/booking_trip_details_required.json"),
        /**
         * Several booking files from here on use camelCase names, and the strings must match that
         * casing exactly, since lookups inside a jar archive are case sensitive.
         */
        BOOKING_WITH_MOTORCYCLE("/response/bookings/bookingWithMotorcycle.json"),
        BOOKING_WITH_STATIONS_AND_VEHICLE("/response/bookings/booking_with_stations_and_vehicle.json"),
        BOOKING_WITH_BICYCLE("/response/bookings/bookingWithBicycle.json"),
        /**
         * The file name does not follow the constant name; the path must be used exactly as
         * written.
         */
        BOOKING_WITH_KICK_SCOOTER("/response/bookings/bookingWithTalnoTor.json"),
        BOOKING_WITH_STATION("/response/bookings/bookingWithStation.json"),
        BOOKING_WITH_CAR("/response/bookings/bookingWithCar.json"),
        BOOKING_WITH_VEHICLES("/response/bookings/bookingWithVehicles.json"),
        BOOKING_WITH_COST_VEHICLE_AND_STATION("/response/bookings/booking_with_cost_vehicle_and_station.json"),
        /**
         * Long paths are wrapped onto their own line, but the value is still one string literal.
         */
        BOOKING_WITH_FIELDS_CONFIGURATION_AND_TRIP_DETAILS_AND_STATION(
                "/response/bookings/booking_with_fields_configuration_and_trip_details_and_station.json"
        ),
        /**
         * STATION_AGENDA_SUCCESS reads from its own station_agenda folder, even though it sits
         * among the booking entries.
         */
        STATION_AGENDA_SUCCESS("/response/station_agenda/station_agenda_success.json"),

        /**
         * The estimate files live in the bookings folder too.
         */
        BOOKING_ESTIMATES("/response/bookings/booking_estimates.json"),
        BOOKING_ESTIMATES_VEHICLE_MODEL_HAS_NO_TARIFF(
                "/response/bookings/booking_estimates_vehicle_model_has_no_tariff.json"
        ),

        /**
         * Station lookups share one folder; STATIONS_BY_TALNOTOR_TYPE uses the same talnotor
         * spelling as the file behind BOOKING_WITH_KICK_SCOOTER.
         */
        STATIONS_BY_CAR_TYPE("/response/stations/stations_by_car_type.json"),
        STATIONS_BY_MOTORCYCLE_TYPE("/response/stations/stations_by_motorcycle_type.json"),
        STATIONS_BY_BICYCLE_TYPE("/response/stations/stations_by_bicycle_type.json"),
        STATIONS_BY_TALNOTOR_TYPE("/response/stations/stations_by_talnotor_type.json"),
        STATIONS_BY_ID("/response/stations/stations_by_id.json"),
        STATION_CAR_VEHICLE_GROUPS("/response/stations/station_car_vehicle_groups.json"),
        STATION_VEHICLES("/response/stations/station_vehicles.json"),
        STATION_VEHICLE_LIST("/response/stations/station_vehicles_list.json"),
        STATION_STOP_LIST("/response/stations/station_stop_list.json"),

        PASSES("/response/passes/passes.json"),
        PASSES_PURCHASED("/response/passes/passes_purchased.json"),

        /**
         * PACK_PURCHASE_ORDER reads from credits, not from purchases, where PASS_PURCHASE_ORDER
         * lives.
         */
        PACK_PURCHASE_ORDER("/response/credits/pack_purchase_order.json"),

        PROFILES_ME("/response/profiles/me.json"),
        PROFILES_ME_INCLUDES_USER("/response/profiles/me_includes_user.json"),
        PROFILES_DOES_NOT_EXIST("/response/profiles/profile_does_not_exist.json"),
        PROFILES_ME_INCLUDES_USER_DOCUMENTS("/response/profiles/me_includes_user_documents.json"),

        SIGN_UP_ERROR_EMAIL_ALREADY_EXISTS("/response/signup/signup_email_alredy_exists.json"),
        SIGN_UP_ERROR_INVALID_LOCALE("/response/signup/signup_invalid_locale.json"),
        SIGN_UP_ERROR_INVALID_PHONE_NUMBER("/response/signup/signup_invalid_mobile_phone.json"),

        /**
         * Parking areas sit one level deeper, in a subfolder of stations.
         */
        PARKING_AREAS("/response/stations/parking_areas/parking_areas.json"),

        PASS_PURCHASE_ORDER("/response/purchases/pass_purchase_order.json"),

        /**
         * BOOKING_OPTIONS_BY_ID and BOOKING_OPTIONS name the same file, so both return identical
         * text, and editing that file changes both responses.
         */
        BOOKING_OPTIONS_BY_ID("/response/booking_options/booking_options.json"),
        BOOKING_OPTIONS_CARS("/response/booking_options/booking_options_cars.json"),
        BOOKING_OPTIONS_WITH_BICYCLE_STATION("/response/booking_options/booking_options_with_bicycle_station.json"),
        BOOKING_OPTIONS("/response/booking_options/booking_options.json"),

        /**
         * MOBILITY_OPTIONS_MOTORCYCLES reads the plain mobility_options.json, and
         * MOBILITY_OPTIONS_STOPS reads stop_options.json from the same folder.
         */
        MOBILITY_OPTIONS_MOTORCYCLES("/response/mobility_options/mobility_options.json"),
        MOBILITY_OPTIONS_MOTORCYCLES_BY_ID("/response/mobility_options/mobility_options_motorcycle_by_id.json"),
        MOBILITY_OPTIONS_BICYCLES("/response/mobility_options/mobility_options_bicycle.json"),
        MOBILITY_OPTIONS_STOPS("/response/mobility_options/stop_options.json"),

        /**
         * Motorcycle files sit in a motorcycles subfolder of vehicles, which MOTORCYCLE_LIST below
         * shares.
         */
        MOTORCYCLE("/response/vehicles/motorcycles/motorcycle_get.json"),

        CARDS("/response/cards/cards.json"),

        USER_VOUCHERS("/response/vouchers/user_vouchers.json"),

        OWNER_NOTIFICATIONS("/response/notifications/owner_notifications_list.json"),
        CUSTOMER_NOTIFICATIONS("/response/notifications/customer_notifications.json"),
        CUSTOMER_NOTIFICATIONS_ALL_READ("/response/notifications/customer_notifications_all_read.json"),

        PAYMENT_METHOD_CONFIGURATION("/response/payment_method/payment_method_configuration.json"),
        PAYMENT_METHOD_CONFIGURATION_NOT_ENABLED(
                "/response/payment_method/payment_method_configuration_not_enabled.json"
        ),

        POIS("/response/pois/pois.json"),

        /**
         * Sign-in responses come from signin, while SIGN_OUT_SUCCESS reads from a separate signout
         * folder.
         */
        MFA_SIGN_IN("/response/signin/mfa_sign_in.json"),
        MFA_CODE_SIGN_IN("/response/signin/mfa_code_sign_in.json"),
        SIGN_IN_SUCCESS("/response/signin/sign_in_success.json"),

        SIGN_OUT_SUCCESS("/response/signout/sign_out_success.json"),

        CREDITS_BALANCE("/response/credits/credits_balance.json"),
        CREDITS_BALANCE_ZERO("/response/credits/credits_balance_zero.json"),
        CREDITS_PACKS("/response/credits/credits_packs.json"),

        VEHICLE_DAMAGES("/response/vehicles/vehicle_damages.json"),
        VEHICLE_PAGE("/response/vehicles/vehicles_page.json"),
        VEHICLE_PAGE_ERROR_INVALID_FIELD("/response/vehicles/vehicles_page_error_invalid_field.json"),
        VEHICLE_PAGE_ERROR_INVALID_FILTER("/response/vehicles/vehicles_page_error_invalid_filter.json"),
        VEHICLE_PAGE_ERROR_INVALID_PAGE_NUMBER("/response/vehicles/vehicles_page_error_invalid_page_number.json"),
        VEHICLE_PAGE_ERROR_INVALID_PAGE_SIZE("/response/vehicles/vehicles_page_error_invalid_page_size.json"),
        VEHICLE_PAGE_ERROR_INVALID_TYPE("/response/vehicles/vehicles_page_error_invalid_type.json"),

        /**
         * Both lock entries read from the bookings folder, even though VEHICLE_LOCK_ERROR has no
         * BOOKING_ prefix; VEHICLE_VIEW returns to the vehicles folder.
         */
        BOOKING_VEHICLE_LOCK_REQUIRED_ERROR("/response/bookings/booking_vehicle_lock_required_error.json"),
        VEHICLE_LOCK_ERROR("/response/bookings/booking_vehicle_lock_error.json"),
        VEHICLE_VIEW("/response/vehicles/vehicle_view.json"),

        VEHICLE_GROUP("/response/vehicle_groups/vehicle_groups.json"),

        MOTORCYCLE_LIST("/response/vehicles/motorcycles/motorcycle_list.json"),

        /**
         * Every shift entry reads from the shift folder, and each file name is its constant's name
         * in lower case.
         */
        SHIFT_ACTIVATED("/response/shift/shift_activated.json"),
        SHIFT_ACTIVATED_NO_STEPS("/response/shift/shift_activated_no_steps.json"),
        SHIFT_ERROR_VEHICLE_NOT_EXISTS("/response/shift/shift_error_vehicle_not_exists.json"),
        SHIFT_ERROR_VEHICLE_NOT_AVAILABLE("/response/shift/shift_error_vehicle_not_available.json"),
        SHIFT_ERROR_USER_HAS_AN_ACTIVE_SHIFT("/response/shift/shift_error_user_has_an_active_shift.json"),
        SHIFT_ERROR_NOT_FOUND("/response/shift/shift_error_not_found.json"),
        SHIFT_ERROR_ALREADY_FINISHED("/response/shift/shift_error_already_finished.json"),
        SHIFT_ERROR_ALREADY_PAUSED("/response/shift/shift_error_already_paused.json"),
        SHIFT_ERROR_ALREADY_ACTIVE("/response/shift/shift_error_already_active.json"),
        SHIFT_ERROR_ACTION_ALREADY_COMPLETED("/response/shift/shift_error_action_already_completed.json"),
        SHIFT_ERROR_ACTION_ALREADY_CANCELLED("/response/shift/shift_error_action_already_cancelled.json"),
        SHIFT_PAUSED("/response/shift/shift_paused.json"),
        SHIFT_FINISHED("/response/shift/shift_finished.json"),
        SHIFT_INVALID("/response/shift/shift_invalid.json"),
        SHIFT_STEP_NOT_VALID("/response/shift/shift_step_not_valid.json"),

        /**
         * SERVICE_CONFIGURATION reads from the app_configuration folder.
         */
        SERVICE_CONFIGURATION("/response/app_configuration/service_configuration.json"),

        /**
         * SSO_CONFIGURATIONS and USER_INFO below both read from the sso folder.
         */
        SSO_CONFIGURATIONS("/response/sso/sso_configuration_success.json"),

        USER_INFO("/response/sso/user_info.json"),

        /**
         * PROJECT_CODES reads from the anonymous_token folder, next to ANONYMOUS_TOKEN.
         */
        ANONYMOUS_TOKEN("/response/anonymous_token/anonymous_token.json"),
        PROJECT_CODES("/response/anonymous_token/project_codes.json"),

        SERVICE_HOURS("/response/service_hours/service_hours.json"),
        CURRENT_SERVICE_HOURS("/response/service_hours/current_service_hours.json"),

        BASKET_CREATED("/response/basket/basket_created.json"),
        /**
         * The file name ends in already_exits while the constant says ALREADY_EXISTS, so the
         * string must be kept as written to find the file.
         */
        BASKET_CREATE_ERROR_ALREADY_EXISTS("/response/basket/basket_create_error_already_exits.json"),
        BASKET_ADD_PRODUCT_ERROR_PRODUCT_NOT_ADDED("/response/basket/basket_add_product_error_product_not_added.json"),
        BASKET_CONFIRMATION_ERROR_USER_HAS_AN_ACTIVE_RENEWABLE_PURCHASE_PRODUCT(
                "/response/basket/basket_confirmation_error_user_has_an_active_renewable_purchase_product.json"
        ),
        BASKET_CONFIRMATION_ERROR_PRODUCT_IS_INACTIVE(
                "/response/basket/basket_confirmation_error_product_is_inactive.json"
        ),
        BASKET_CONFIRMATION_ERROR_CURRENT_TIME_IS_OUT_OF_PURCHASABLE_PERIOD(
                "/response/basket/basket_confirmation_error_current_time_is_out_of_purchasable_period.json"
        ),
        BASKET_CONFIRMATION_ERROR_PAYMENT_FAILED(
                "/response/basket/basket_confirmation_error_payment_failed.json"
        ),
        BASKET_CONFIRMATION_ERROR_USER_NOT_VALID(
                "/response/basket/basket_confirmation_error_user_not_valid.json"
        ),
        BASKET_CONFIRMATION_ERROR_USER_PENDING_VERIFICATION(
                "/response/basket/basket_confirmation_error_user_pending_verification.json"
        ),
        /**
         * The constant ends in NOT_EXIT while its file ends in user_not_exist, so callers must use
         * the constant name exactly as declared.
         */
        BASKET_CONFIRMATION_ERROR_USER_NOT_EXIT(
                "/response/basket/basket_confirmation_error_user_not_exist.json"
        ),
        BASKET_CONFIRMATION_ERROR_CUSTOMER_ALREADY_HAS_THIS_PRODUCT(
                "/response/basket/basket_confirmation_error_customer_already_has_this_product.json"
        ),

        BASKET_GET_PASS_WITH_DISCOUNT("/response/basket/basket_get_pass_with_discount.json"),
        BASKET_GET_PACK("/response/basket/basket_get_pack.json"),
        BASKET_GET_PASS_DETAIL("/response/basket/basket_get_pass_detail.json"),
        BASKET_GET_PACK_DETAIL("/response/basket/basket_get_pack_detail.json"),
        /**
         * The credit subscription constants say CREDIT, while their files say credits.
         */
        BASKET_GET_CREDIT_SUBSCRIPTION("/response/basket/basket_get_credits_subscription.json"),
        BASKET_GET_CREDIT_SUBSCRIPTION_DETAIL("/response/basket/basket_get_credits_subscription_detail.json"),

        /**
         * Voucher errors for basket operations read from the basket folder; the VOUCHER_ERROR_
         * entries below read from vouchers.
         */
        BASKET_ADD_VOUCHER_ERROR_NOT_VALID("/response/basket/basket_add_voucher_error_not_valid.json"),
        BASKET_ADD_VOUCHER_ERROR_NOT_ACTIVE("/response/basket/basket_add_voucher_error_not_active.json"),
        BASKET_ADD_VOUCHER_ERROR_DISABLED("/response/basket/basket_add_voucher_error_disabled.json"),
        BASKET_ADD_VOUCHER_ERROR_EXPIRED("/response/basket/basket_add_voucher_error_expired.json"),
        BASKET_ADD_VOUCHER_ERROR_INVALID_ON_SERVICE("/response/basket/basket_add_voucher_error_invalid_on_service.json"),

        VOUCHER_ERROR_NOT_MATCH_VALIDATION_RULES(
                "/response/vouchers/voucher_error_not_match_validation_rules.json"
        ),
        VOUCHER_ERROR_CUSTOMER_NOT_MATCH_VALIDATION_RULES(
                "/response/vouchers/voucher_error_customer_not_match_validation_rules.json"
        ),
        VOUCHER_ERROR_DISABLED(
                "/response/vouchers/voucher_error_disabled.json"
        ),
        VOUCHER_ERROR_EXPIRED(
                "/response/vouchers/voucher_error_expired.json"
        ),
        VOUCHER_ERROR_FAILED(
                "/response/vouchers/voucher_error_failed.json"
        ),
        VOUCHER_ERROR_NOT_ACTIVE(
                "/response/vouchers/voucher_error_not_active.json"
        ),
        VOUCHER_ERROR_NOT_FOUND(
                "/response/vouchers/voucher_error_not_found.json"
        ),
        VOUCHER_ERROR_ALREADY_EXISTS(
                "/response/vouchers/voucher_error_already_exists.json"
        ),

        /**
         * Tariff bodies; MOBILITY_OPTION_WITH_TARIFF below reads from mobility_options, not from
         * tariffs.
         */
        SINGLE_TARIFF("/response/tariffs/single_tariff.json"),
        MULTI_TARIFF("/response/tariffs/multi_tariff.json"),

        MOBILITY_OPTION_WITH_TARIFF(
                "/response/mobility_options/mobility_option_with_tariff.json"
        ),

        /**
         * The subscription listings and the customer subscription errors share the subscriptions
         * folder.
         */
        SUBSCRIPTIONS("/response/subscriptions/subscriptions.json"),
        MY_SUBSCRIPTIONS("/response/subscriptions/my_subscriptions.json"),
        CUSTOMER_SUBSCRIPTION_ERROR_NOT_EXITS("/response/subscriptions/customer_subscription_error_not_exits.json"),
        CUSTOMER_SUBSCRIPTION_ERROR_TERMINATED("/response/subscriptions/customer_subscription_error_terminated.json"),

        /**
         * Every order entry reads from orders, but only ORDERS_UNPAID has a file name starting
         * with orders; the others start with order.
         */
        ORDERS_UNPAID("/response/orders/orders_unpaid.json"),
        ORDERS_NOT_EXITS_ERROR("/response/orders/order_error_not_exits_error.json"),
        ORDERS_REFUND_ALREADY_REQUESTED_ERROR("/response/orders/order_refund_already_requested_error.json"),
        ORDERS_INCORRECT_STATUS_ERROR("/response/orders/order_incorrect_status_error.json"),
        ORDERS_TOO_MANY_RETRIES_ERROR("/response/orders/order_too_many_retries_error.json"),
        ORDER_DETAIL_PAID_BOOKING("/response/orders/order_detail_paid_booking.json"),
        ORDER_DETAIL_FAILED_PAYMENT_BOOKING("/response/orders/order_detail_failed_payment_booking.json"),

        ALTERNATIVE_STATIONS("/response/stations/alternative_stations.json"),

        /**
         * KYC_PROCESS_INFO and KYC_PROCESS_REQUESTED read requested_process_info.json and
         * requested_process.json, so those two file names start with requested rather than kyc.
         */
        KYC_SUPPORTED_DOCUMENTS("/response/kyc/supported_documents.json"),
        KYC_PROCESS_INFO("/response/kyc/requested_process_info.json"),
        KYC_ALREADY_REQUESTED("/response/kyc/kyc_already_requested.json"),
        KYC_MAX_ATTEMPTS_REACHED("/response/kyc/kyc_max_attempts_reached.json"),
        KYC_PROCESS_REQUIRES_AT_LEAST_ONE_DOCUMENT("/response/kyc/kyc_process_requires_at_least_one_document.json"),
        KYC_NO_CONFIGURATION_ALLOWED_FOR_REQUIRED_DOCUMENTS(
                "/response/kyc/kyc_no_configuration_allowed_for_required_documents.json"
        ),
        KYC_PROCESS_REQUESTED("/response/kyc/requested_process.json"),

        MISSING_USER_PERMISSIONS("/response/user_permissions/missing_user_permissions.json"),

        TELEMATICS_VIRTUAL_KEY("/response/telematics/virtual_key.json"),

        /**
         * Every entry from here to the end reads from the bo folder or one of its subfolders.
         */
        MENU_CONFIGURATION("/response/bo/menu_configuration/menu_configuration.json"),

        FLEET_VEHICLE("/response/bo/vehicle/fleet_vehicle.json"),
        FLEET_VEHICLE_VIEW("/response/bo/vehicle/fleet_vehicle_view.json"),
        /**
         * This entry and VEHICLE_MAINTENANCES read from bo/vehicle, while the update, delete,
         * finish and start maintenance entries read from bo/maintenances.
         */
        VEHICLE_MAINTENANCE_CREATE_INVALID_RANGE("/response/bo/vehicle/create_maintenance_invalid_range_error.json"),
        VEHICLE_MAINTENANCE_UPDATE_INVALID_RANGE(
                "/response/bo/maintenances/vehicle_maintenance_update_invalid_range.json"
        ),
        VEHICLE_MAINTENANCES("/response/bo/vehicle/vehicle_maintenances_list.json"),
        VEHICLE_MAINTENANCE_DOES_NOT_EXIST("/response/bo/maintenances/vehicle_maintenance_does_not_exist.json"),
        VEHICLE_MAINTENANCE_CANNOT_BE_FINISHED("/response/bo/maintenances/vehicle_maintenance_cannot_be_finished.json"),
        VEHICLE_MAINTENANCE_ENDS_EARLIER_FINISH(
                "/response/bo/maintenances/vehicle_maintenance_ends_earlier_finish.json"
        ),
        VEHICLE_MAINTENANCE_NOT_STARTED("/response/bo/maintenances/vehicle_maintenance_not_started.json"),
        /**
         * The file is vehicle_maintenance_already_started.json, shorter than the constant name.
         */
        VEHICLE_MAINTENANCE_CANNOT_BE_DELETED_ALREADY_STARTED(
                "/response/bo/maintenances/vehicle_maintenance_already_started.json"
        ),
        /**
         * Kotlin accepts the trailing comma after the last enum constant, so a new constant can be
         * added below on its own line.
         */
        VEHICLE_MAINTENANCE_UPDATED("/response/bo/maintenances/vehicle_maintenance_updated.json"),
    }
}
