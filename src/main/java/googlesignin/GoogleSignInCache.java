/*
 * Reads the most recently signed-in Google account from private SharedPreferences. One shared
 * instance is created lazily under a static lock and keeps the application context. Lookup takes
 * two steps: first the stored default account id, then the JSON stored under a key built from that
 * id, which is handed to GoogleSignInAccount.Z.
 */
package googlesignin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.p_2;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class GoogleSignInCache {

    // Saved Sign Ins
    private static final String PREFS_NAME = "com.google.android.gms.signin";
    /**
     * Holds the account id that selects which stored account record is read next.
     */
    private static final String KEY_DEFAULT_ACCOUNT = "defaultGoogleSignInAccount";

    private static GoogleSignInCache instance;
    private static final Lock instanceLock = new ReentrantLock();

    private final Lock lock = new ReentrantLock();
    private final SharedPreferences preferences;

    /**
     * Package-private, so outside the package instances come only through getInstance, which
     * passes the application context.
     */
    GoogleSignInCache(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @NonNull
    public static GoogleSignInCache getInstance(@NonNull Context context) {
        p_2.l(context);
        // The static lock makes concurrent first calls create one instance; later callers get that
        // instance whatever context they pass.
        instanceLock.lock();
        try {
            if (instance == null) {
                instance = new GoogleSignInCache(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    /**
     * For example, buildKey("googleSignInAccount", "42") gives "googleSignInAccount:42".
     */
    private static final String buildKey(String accountStorePrefix, String idStorePostfix) {
        return accountStorePrefix + ":" + idStorePostfix;
    }

    public GoogleSignInAccount getLastSignedInAccount() {
        String accountId = this.getStoredString(KEY_DEFAULT_ACCOUNT);
        // A null or empty stored id means no default account, so null is returned without a second
        // read.
        if (TextUtils.isEmpty(accountId)) {
            return null;
        } else {
            String json = this.getStoredString(buildKey("googleSignInAccount", accountId));
            if (json != null) {
                try {
                    return GoogleSignInAccount.Z(json);
                } catch (JSONException ignored) {
                    // Unreadable stored account is treated as no account
                }
            }

            // Reached when nothing is stored under the built key or the stored JSON could not be
            // parsed.
            return null;
        }
    }

    protected final String getStoredString(@NonNull String key) {
        // Reads go through the per-instance lock; a missing key gives null because null is passed
        // as the default.
        this.lock.lock();
        try {
            return this.preferences.getString(key, null);
        } finally {
            this.lock.unlock();
        }
    }
}
