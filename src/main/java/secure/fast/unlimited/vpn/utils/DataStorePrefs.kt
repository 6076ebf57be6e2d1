/*
 * Keeps the app's settings in one Preferences DataStore: a uuid, a password, a theme, a pro flag,
 * an app-open counter, an app start time and a rate-us flag. Each setting has a Flow that maps the
 * shared data stream to that key's value, falling back to a default when the key is unset. Each
 * setting also has a suspend setter that overwrites its key inside an edit transaction. Every Flow
 * re-emits whenever any key in the file changes, because they all map the same data stream.
 */
package secure.fast.unlimited.vpn.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import secure.fast.unlimited.vpn.common.entities.Theme

@Singleton
class DataStorePrefs @Inject constructor(
    @ApplicationContext context: Context
) {

    /**
     * The key names are the on-disk identifiers, so renaming one leaves earlier saved values
     * unread.
     */
    companion object {
        private const val DATA_STORE_NAME = "data_store_preferences"

        private val UUID_KEY = stringPreferencesKey("uuid_key")
        private val USER_PASSWORD_KEY = stringPreferencesKey("user_password_key")
        private val THEME_KEY = stringPreferencesKey("theme_key")
        private val PRO_VERSION_KEY = booleanPreferencesKey("pro_version")
        private val APP_OPEN_COUNTER = intPreferencesKey("app_open_counter")
        private val APP_START_TIME = longPreferencesKey("app_start_time")
        private val RATE_US = booleanPreferencesKey("rate_us_key")

        private const val EMPTY_STRING = ""
        private val DEFAULT_THEME = Theme.System
    }

    /**
     * The delegate creates the DataStore for this name on first access and then reuses it.
     */
    private val Context.dataStore by preferencesDataStore(name = DATA_STORE_NAME)

    private val dataStore: DataStore<Preferences> = context.dataStore

    /**
     * The getter builds a new mapped Flow on each access and emits an empty string until setUuid
     * has run.
     */
    val uuid: Flow<String> get() =
        dataStore.data.map { preferences ->
            preferences[UUID_KEY] ?: EMPTY_STRING
        }

    suspend fun setUuid(uuid: String) = dataStore.edit { preferences ->
        preferences[UUID_KEY] = uuid
    }

    val userPassword: Flow<String> get() =
        dataStore.data.map { preferences ->
            preferences[USER_PASSWORD_KEY] ?: EMPTY_STRING
        }

    suspend fun setUserPassword(password: String) = dataStore.edit { preferences ->
        preferences[USER_PASSWORD_KEY] = password
    }

    /**
     * Themes are stored by constant name, so setTheme(Theme.System) stores "System" and this reads
     * it back as Theme.System. A stored name that matches no Theme constant makes valueOf throw
     * inside the flow.
     */
    val currentTheme: Flow<Theme> get() =
        dataStore.data.map { preferences ->
            preferences[THEME_KEY]?.let { Theme.valueOf(it) } ?: DEFAULT_THEME
        }


    suspend fun setTheme(theme: Theme) = dataStore.edit { preferences ->
        preferences[THEME_KEY] = theme.name
    }

    val appOpenCounter: Flow<Int> get() =
        dataStore.data.map { preferences ->
            preferences[APP_OPEN_COUNTER] ?: 0
        }


    /**
     * The stored count is replaced, not incremented, so a caller that counts opens reads
     * appOpenCounter, adds one and passes the sum here.
     */
    suspend fun updateAppCounter(count: Int) {
        dataStore.edit { preferences ->
            preferences[APP_OPEN_COUNTER] = count
        }
    }

    /**
     * Emits 0L until a time has been written.
     */
    val appStartTime: Flow<Long> get() =
        dataStore.data.map { preferences ->
            preferences[APP_START_TIME] ?: 0L
        }


    suspend fun updateAppStartTime(time: Long) {
        dataStore.edit { preferences ->
            preferences[APP_START_TIME] = time
        }
    }

    /**
     * Emits false until updateProVersionStatus(true) is called.
     */
    fun getProVersionStatus(): Flow<Boolean> =
        dataStore.data.map { preferences ->
            preferences[PRO_VERSION_KEY] ?: false
        }


    suspend fun updateProVersionStatus(isProVersion: Boolean) {
        dataStore.edit { preferences ->
            preferences[PRO_VERSION_KEY] = isProVersion
        }
    }

    fun isRateUsConfirmed(): Flow<Boolean> =
        dataStore.data.map { preferences ->
            preferences[RATE_US] ?: false
        }

    suspend fun updateRateUsConfirmStatus(isConfirmed: Boolean) {
        dataStore.edit { preferences ->
            preferences[RATE_US] = isConfirmed
        }
    }

}
