/*
 * Keeps the signed-in session in key-value preferences: tokens, flags and ids as plain values,
 * selected objects (service, tenant, project, home station, used SSO, user-service list) as Moshi
 * JSON strings, the pass chosen per service as one JSON map, and the selected voucher split over
 * five keys. Every public read goes straight to storagePreferences.preferences and parses again on
 * each access, so nothing is cached and a save shows on the next read. The init block initializes
 * storagePreferences with PREFERENCES_NAME before any getter can run. Missing entries come back as
 * null, as false for Booleans, or as Resources.NotFoundException from getPass and getVoucher.
 */
package app.offline

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import app.json.MoshiProvider
import app.storage.prefs.put
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.util.Date
import seat.code.galnotec.storage.model.HomeStationStorage
import seat.code.galnotec.storage.model.PassStorage
import seat.code.galnotec.storage.model.ProjectStorage
import seat.code.galnotec.storage.model.ServiceStorage
import seat.code.galnotec.storage.model.TenantStorage
import seat.code.galnotec.storage.model.UsedSSOStorage
import seat.code.galnotec.storage.model.UserServiceStorage
import seat.code.galnotec.storage.model.VoucherStorage
import seat.code.galnotec.storage.model.VoucherTypeStorage

class SessionStorage(
    context: Context,
    private val storagePreferences: PreferencesStorage,
    private val parser: MoshiProvider,
) {

    /**
     * Must run before any property is read, since every getter reads
     * storagePreferences.preferences; doing it in init means a constructed instance is ready to
     * use.
     */
    init { storagePreferences.initialize(context, PREFERENCES_NAME) }

    val authState: String? get() = storagePreferences.preferences.get<String>(KEY_AUTH_STATE)
    val accessToken: String? get() = storagePreferences.preferences.get<String>(KEY_ACCESS_TOKEN)
    val refreshToken: String? get() = storagePreferences.preferences.get<String>(KEY_REFRESH_TOKEN)
    /**
     * Goes through get<Boolean>, which defaults to false, so an unset key reads as false rather
     * than null.
     */
    val barrierFree: Boolean? get() = storagePreferences.preferences.get<Boolean>(KEY_BARRIER_FREE)
    val idToken: String? get() = storagePreferences.preferences.get<String>(KEY_ID_TOKEN)
    val intendedUse: String? get() = storagePreferences.preferences.get<String>(KEY_INTENDED_USE)
    /**
     * Exposes the private reAuthUserCode, which only saveReAuthCode writes.
     */
    val reAuthCode: String? get() = reAuthUserCode
    /**
     * Decodes the stored JSON on every access; with no stored string the result is null without
     * calling Moshi. Both saveUserService and saveService write the string read here.
     */
    val selectedService: UserServiceStorage?
        get() = selectedUserServiceJson?.let {
            parser.moshi.adapter(UserServiceStorage::class.java).fromJson(it)
        }
    val selectedTenant: TenantStorage?
        get() = selectedTenantJson?.let {
            parser.moshi.adapter(TenantStorage::class.java).fromJson(it)
        }
    val selectedProject: ProjectStorage?
        get() = selectedProjectJson?.let {
            parser.moshi.adapter(ProjectStorage::class.java).fromJson(it)
        }
    val homeStation: HomeStationStorage?
        get() = homeStationJson?.let {
            parser.moshi.adapter(HomeStationStorage::class.java).fromJson(it)
        }
    val usedSso: UsedSSOStorage?
        get() = storagePreferences.preferences.get<String>(KEY_USED_SSO)?.let {
            parser.moshi.adapter(UsedSSOStorage::class.java).fromJson(it)
        }
    val userEmail: String? get() = storagePreferences.preferences.get<String>(KEY_USER_EMAIL_RAW)
    val userId: String? get() = storagePreferences.preferences.get<String>(KEY_USER_ID)
    /**
     * The parameterized List type tells Moshi the element class; saveUserServiceList builds the
     * same type, so both sides must change together.
     */
    val userServiceList: List<UserServiceStorage>?
        get() = userServicesJson?.let {
            val type = Types.newParameterizedType(List::class.java, UserServiceStorage::class.java)
            parser.moshi.adapter<List<UserServiceStorage>>(type).fromJson(it)
        }

    private var homeStationJson: String?
        get() = storagePreferences.preferences.get<String>(KEY_HOME_STATION)
        set(value) { storagePreferences.put(KEY_HOME_STATION, value) }

    private var reAuthUserCode: String?
        get() = storagePreferences.preferences.get<String>(KEY_RE_AUTH_USER_CODE)
        set(value) { storagePreferences.put(KEY_RE_AUTH_USER_CODE, value) }

    private var selectedPassesPerServiceJson: String?
        get() = storagePreferences.preferences.get<String>(KEY_SELECTED_PASSES_PER_SERVICE)
        set(value) { storagePreferences.put(KEY_SELECTED_PASSES_PER_SERVICE, value) }

    private var selectedProjectJson: String?
        get() = storagePreferences.preferences.get<String>(KEY_SELECTED_PROJECT)
        set(value) { storagePreferences.put(KEY_SELECTED_PROJECT, value) }

    private var selectedTenantJson: String?
        get() = storagePreferences.preferences.get<String>(KEY_SELECTED_TENANT)
        set(value) { storagePreferences.put(KEY_SELECTED_TENANT, value) }

    private var selectedUserServiceJson: String?
        get() = storagePreferences.preferences.get<String>(KEY_SELECTED_USER_SERVICE)
        set(value) { storagePreferences.put(KEY_SELECTED_USER_SERVICE, value) }

    private var userServicesJson: String?
        get() = storagePreferences.preferences.get<String>(KEY_USER_SERVICES)
        set(value) { storagePreferences.put(KEY_USER_SERVICES, value) }

    /**
     * A null value is ignored and the stored code stays; clearVoucher is what removes it.
     */
    private var selectedVoucherCode: String?
        get() = storagePreferences.preferences.get<String>(KEY_SELECTED_VOUCHER_CODE)
        set(value) { if (value != null) storagePreferences.put(KEY_SELECTED_VOUCHER_CODE, value) }

    /**
     * Same null rule as selectedVoucherCode: null leaves the stored currency code in place.
     */
    private var selectedVoucherCurrencyCode: String?
        get() = storagePreferences.preferences.get<String>(KEY_SELECTED_VOUCHER_CURRENCY_CODE)
        set(value) { if (value != null) storagePreferences.put(KEY_SELECTED_VOUCHER_CURRENCY_CODE, value) }

    private var selectedVoucherValue: String?
        get() = storagePreferences.preferences.get<String>(KEY_SELECTED_VOUCHER_VALUE)
        set(value) { if (value != null) storagePreferences.put(KEY_SELECTED_VOUCHER_VALUE, value) }

    /**
     * Checks contains first because get<Date> builds Date(getLong(key, 0L)) and would otherwise
     * turn a missing key into the epoch instead of null.
     */
    private var selectedVoucherExpirationDate: Date?
        get() = when (storagePreferences.contains(KEY_SELECTED_VOUCHER_EXPIRATION_DATE)) {
            true -> storagePreferences.preferences.get<Date>(KEY_SELECTED_VOUCHER_EXPIRATION_DATE)
            false -> null
        }
        set(value) {
            // Unlike the other voucher setters, null removes the key here, so a voucher saved
            // without an expiration date reads back with null.
            if (value != null) {
                storagePreferences.put(KEY_SELECTED_VOUCHER_EXPIRATION_DATE, value)
            } else {
                storagePreferences.remove(KEY_SELECTED_VOUCHER_EXPIRATION_DATE)
            }
        }

    // The voucher type is stored by its ordinal; -1 means nothing is stored.
    private var selectedVoucherType: VoucherTypeStorage?
        get() = try {
            // A missing key also yields -1, because get<Int> defaults to it; throwing and catching
            // NotFoundException sends both cases to null.
            val ordinal = storagePreferences.preferences.get<Int>(KEY_SELECTED_VOUCHER_TYPE) ?: -1
            if (ordinal == -1) throw Resources.NotFoundException()
            // The stored number is an index into the enum's declaration order, so reordering
            // VoucherTypeStorage constants changes what saved values mean.
            VoucherTypeStorage.values()[ordinal]
        } catch (e: Resources.NotFoundException) {
            null
        }
        set(value) {
            // Stores only the ordinal; null leaves the previous value in place.
            if (value != null) storagePreferences.preferences.put(KEY_SELECTED_VOUCHER_TYPE, value.ordinal)
        }

    /**
     * Each setter writes one key directly; the matching getter above reads the same key.
     */
    fun setAccessToken(value: String?) { storagePreferences.put(KEY_ACCESS_TOKEN, value) }
    fun setAuthState(value: String?) { storagePreferences.put(KEY_AUTH_STATE, value) }
    fun setBarrierFree(value: Boolean?) { storagePreferences.put(KEY_BARRIER_FREE, value) }
    fun setIdToken(value: String?) { storagePreferences.put(KEY_ID_TOKEN, value) }
    fun setIntendedUse(value: String?) { storagePreferences.put(KEY_INTENDED_USE, value) }
    fun setRefreshToken(value: String?) { storagePreferences.put(KEY_REFRESH_TOKEN, value) }
    fun setUserEmailRaw(value: String?) { storagePreferences.put(KEY_USER_EMAIL_RAW, value) }

    /**
     * Replaces the whole stored list; there is no per-item update.
     */
    fun saveUserServiceList(userServiceList: List<UserServiceStorage>) {
        val type = Types.newParameterizedType(List::class.java, UserServiceStorage::class.java)
        val adapter: JsonAdapter<List<UserServiceStorage>> = parser.moshi.adapter(type)
        userServicesJson = adapter.toJson(userServiceList)
    }

    fun saveUserService(userService: UserServiceStorage?) {
        selectedUserServiceJson = parser.moshi.adapter(UserServiceStorage::class.java).toJson(userService)
    }

    fun saveTenant(tenant: TenantStorage?) {
        selectedTenantJson = parser.moshi.adapter(TenantStorage::class.java).toJson(tenant)
    }

    fun saveProject(project: ProjectStorage?) {
        selectedProjectJson = parser.moshi.adapter(ProjectStorage::class.java).toJson(project)
    }

    /**
     * Takes a non-null station; clearHomeStation is the way to drop it.
     */
    fun saveHomeStation(homeStationStorage: HomeStationStorage) {
        homeStationJson = parser.moshi.adapter(HomeStationStorage::class.java).toJson(homeStationStorage)
    }

    fun saveUserId(value: String?) { storagePreferences.put(KEY_USER_ID, value) }
    fun saveUsedSso(value: UsedSSOStorage?) {
        // Stored under KEY_USED_SSO directly rather than through a private JSON property; usedSso
        // decodes it.
        storagePreferences.put(KEY_USED_SSO, parser.moshi.adapter(UsedSSOStorage::class.java).toJson(value))
    }

    /**
     * Parses the JSON map of service id to pass; an absent string or a null parse result gives an
     * empty map, so callers never get null.
     */
    private fun getSelectedPassesPerService(): Map<String, PassStorage> {
        val json = selectedPassesPerServiceJson
        if (json != null) {
            val type = Types.newParameterizedType(Map::class.java, String::class.java, PassStorage::class.java)
            val passes = parser.moshi.adapter<Map<String, PassStorage>>(type).fromJson(json)
            if (passes != null) return passes
        }
        return emptyMap()
    }

    /**
     * Throws instead of returning null when the service has no pass, so callers must handle
     * Resources.NotFoundException.
     */
    fun getPass(serviceId: String): PassStorage {
        return getSelectedPassesPerService()[serviceId]
            ?: throw Resources.NotFoundException("No pass selected found on this service")
    }

    /**
     * Read-modify-write of the whole map: with {"a": p1} stored, savePass("b", p2) writes {"a":
     * p1, "b": p2}, and savePass("a", p3) then replaces p1.
     */
    fun savePass(serviceId: String, pass: PassStorage) {
        val savedPreferences = getSelectedPassesPerService().toMutableMap()
        savedPreferences[serviceId] = pass
        val type = Types.newParameterizedType(Map::class.java, String::class.java, PassStorage::class.java)
        selectedPassesPerServiceJson = parser.moshi.adapter<Map<String, PassStorage>>(type).toJson(savedPreferences)
    }

    /**
     * Removing an id that is not in the map rewrites the map unchanged; removing the last one
     * stores an empty JSON object.
     */
    fun removePass(serviceId: String) {
        val savedPreferences = getSelectedPassesPerService().toMutableMap()

        savedPreferences.remove(serviceId)

        val type = Types.newParameterizedType(Map::class.java, String::class.java, PassStorage::class.java)
        selectedPassesPerServiceJson = parser.moshi.adapter<Map<String, PassStorage>>(type).toJson(savedPreferences)
    }

    fun getVoucher(): VoucherStorage {
        val code = selectedVoucherCode
        val type = selectedVoucherType
        val value = selectedVoucherValue
        val currencyCode = selectedVoucherCurrencyCode
        val expirationDate = selectedVoucherExpirationDate

        // Code, type and value are required; currency code and expiration date may be null.
        // Example: a stored code and value with no type key gives type null and so the exception.
        return if (code != null && type != null && value != null) VoucherStorage(
            code, type, value, currencyCode, expirationDate
        ) else throw Resources.NotFoundException("Selected Voucher not found")
    }

    /**
     * Each field goes through its own setter, so null handling follows those setters: a null
     * expiration date removes its key while a null currency code leaves the stored one.
     */
    fun saveVoucher(voucherStorage: VoucherStorage) {
        selectedVoucherCode = voucherStorage.code
        selectedVoucherType = voucherStorage.voucherType
        selectedVoucherValue = voucherStorage.value
        selectedVoucherCurrencyCode = voucherStorage.currencyCode
        selectedVoucherExpirationDate = voucherStorage.expirationDate
    }

    /**
     * Removes all five voucher keys, after which getVoucher throws until saveVoucher runs again.
     */
    fun clearVoucher() {
        storagePreferences.remove(KEY_SELECTED_VOUCHER_CODE)
        storagePreferences.remove(KEY_SELECTED_VOUCHER_TYPE)
        storagePreferences.remove(KEY_SELECTED_VOUCHER_VALUE)
        storagePreferences.remove(KEY_SELECTED_VOUCHER_CURRENCY_CODE)
        storagePreferences.remove(KEY_SELECTED_VOUCHER_EXPIRATION_DATE)
    }

    /**
     * Writes to the same key as saveUserService, so whichever of the two runs later decides what
     * selectedService decodes.
     */
    fun saveService(service: ServiceStorage?) {
        val selectedService = parser.moshi.adapter(ServiceStorage::class.java).toJson(service)
        selectedUserServiceJson = selectedService
    }

    fun saveReAuthCode(reAuthCode: String) {
        reAuthUserCode = reAuthCode
    }

    /**
     * Delegates to storagePreferences.clear; since no value here is cached, later reads see the
     * cleared state at once.
     */
    fun clear() { storagePreferences.clear() }

    fun clearHomeStation() { storagePreferences.remove(KEY_HOME_STATION) }

    fun clearIntendedUse() { storagePreferences.remove(KEY_INTENDED_USE) }

    /**
     * Clears what saveUserService and saveService both write.
     */
    fun clearSelectedUserService() { storagePreferences.remove(KEY_SELECTED_USER_SERVICE) }

    // Reads a value of the requested type; missing values give null, -1 or false depending on the type.
    private inline fun <reified T> SharedPreferences.get(key: String): T? = when (T::class) {
        // T is reified, so T::class picks the matching typed getter; any other type, such as a
        // JSON model class, throws UnsupportedOperationException. Date reads a long, so a missing
        // key gives Date(0) rather than null.
        String::class -> getString(key, null) as T?
        Int::class -> getInt(key, -1) as T?
        Boolean::class -> getBoolean(key, false) as T?
        Float::class -> getFloat(key, -1.0F) as T?
        Long::class -> getLong(key, -1L) as T?
        Date::class -> Date(getLong(key, 0L)) as T?
        else -> throw UnsupportedOperationException("Not implemented")
    }

    /**
     * These strings are the persisted key names; renaming one makes values saved under the old
     * name unreachable.
     */
    companion object {
        private const val PREFERENCES_NAME = "session_preferences"
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_AUTH_STATE = "auth_state"
        private const val KEY_BARRIER_FREE = "barrier_free"
        private const val KEY_HOME_STATION = "home_station"
        private const val KEY_ID_TOKEN = "id_token"
        private const val KEY_INTENDED_USE = "intended_use"
        private const val KEY_RE_AUTH_USER_CODE = "re_auth_user_code"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val KEY_SELECTED_PASSES_PER_SERVICE = "selected_passes_per_service"
        private const val KEY_SELECTED_PROJECT = "selected_project"
        private const val KEY_SELECTED_TENANT = "selected_tenant"
        private const val KEY_SELECTED_USER_SERVICE = "selected_user_service"
        private const val KEY_SELECTED_VOUCHER_CODE = "selected_voucher_code"
        private const val KEY_SELECTED_VOUCHER_CURRENCY_CODE = "selected_voucher_currency_code"
        private const val KEY_SELECTED_VOUCHER_EXPIRATION_DATE = "selected_voucher_expiration_date"
        private const val KEY_SELECTED_VOUCHER_TYPE = "selected_voucher_type"
        private const val KEY_SELECTED_VOUCHER_VALUE = "selected_voucher_value"
        private const val KEY_USED_SSO = "used_sso"
        private const val KEY_USER_EMAIL = "user_email"
        private const val KEY_USER_EMAIL_RAW = "user_email_raw"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_USER_SERVICES = "user_services"
    }
}
