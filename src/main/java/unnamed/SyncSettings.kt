package unnamed

import android.content.SharedPreferences
import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

typealias Prefs = SharedPreferences

typealias ClockSource = java.time.Clock

typealias NetworkMonitor = android.net.ConnectivityManager

/** Where downloaded videos are kept. */
class StorageConfig(val directory: File)

/** The server to sync from: sync is on once its address is set. */
data class SourceConfig(val isEnabled: Boolean, val baseUrl: String?, val accessToken: String?)

interface SourceProvider {
    /** The current config, then again on each change. */
    fun observeConfig(): Flow<SourceConfig>
}

/** The sync settings, kept in the app's preferences: the server's address, the access token and this device's id. */
class SyncSettings(private val prefs: Prefs) : SourceProvider {
    val baseUrl: String? get() = prefs.getString(KEY_BASE_URL, null)

    val deviceId: String get() = prefs.getString(KEY_DEVICE_ID, null).orEmpty()

    private fun config(): SourceConfig {
        val baseUrl = baseUrl
        return SourceConfig(!baseUrl.isNullOrBlank(), baseUrl, prefs.getString(KEY_ACCESS_TOKEN, null))
    }

    override fun observeConfig(): Flow<SourceConfig> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(config()) }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        send(config())
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    companion object {
        /** The app's preferences file that holds these keys. */
        const val PREFS_FILE = "sync"
        const val KEY_BASE_URL = "base_url"
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_DEVICE_ID = "device_id"
    }
}
