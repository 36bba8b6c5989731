package unnamed

import android.content.SharedPreferences
import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine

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

/**
 * The sync settings: the server's address, kept in the app's preferences, and the codes the
 * settings store keeps, the school code as the access token and the device code as this device's id.
 */
class SyncSettings(private val prefs: Prefs, private val store: ManifestSource) : SourceProvider {
    val baseUrl: String? get() = prefs.getString(KEY_BASE_URL, null)

    /** The device code as the store last read it (observeConfig reads the store first). */
    val deviceId: String get() = ((store.state.value as? SettingsSuccess)?.value?.get(ManifestSource.DEVICE_CODE)).orEmpty()

    override fun observeConfig(): Flow<SourceConfig> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(baseUrl) }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        send(baseUrl)
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.combine(store.codes) { baseUrl, codes -> SourceConfig(!baseUrl.isNullOrBlank(), baseUrl, codes.schoolCode) }

    companion object {
        /** The app's preferences file that holds these keys. */
        const val PREFS_FILE = "sync"
        const val KEY_BASE_URL = "base_url"
    }
}
