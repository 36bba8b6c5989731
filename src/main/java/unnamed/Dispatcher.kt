package unnamed

import com.jalralix.signage.feature.update.impl.data.network.AndroidApkReleaseDto
import com.squareup.moshi.Moshi
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/** What an update check answers. */
sealed interface UpdateCheck

/** A release newer than the running app. */
data class Pending(val update: DownloadRequest) : UpdateCheck

/** The server has no release. */
object Unknown : UpdateCheck

/** The latest release is not newer than the running app. */
object Finished : UpdateCheck

data class Failed(val error: Throwable) : UpdateCheck

/** What the refetch before a timed download answers (downloadTimed). */
sealed interface FetchResult {
    /** Nothing new is known: the download goes on with its request. */
    object Progress : FetchResult

    /** The release is gone or already installed. */
    object Cancelled : FetchResult

    object Failed : FetchResult

    data class Success(val request: DownloadRequest) : FetchResult
}

/** The app's server settings: the release JSON is read from the sync server's address. */
typealias SettingsProvider = SyncSettings

/** The release cache downloadTimed refetches from. */
val UpdateManager.cache get() = updateRepository

/**
 * Reads the latest release (AndroidApkReleaseDto) from `<base URL>/release.json` on the server the
 * settings name; the APK URL in it is resolved against that address.
 */
class Dispatcher(
    private val client: OkHttpClient,
    moshi: Moshi,
    private val settings: SettingsProvider,
    private val currentVersion: CurrentVersion,
) {
    private val adapter = moshi.adapter(AndroidApkReleaseDto::class.java)

    suspend fun checkForUpdate(): UpdateCheck = withContext(Dispatchers.IO) {
        val base = settings.baseUrl
        // With no server set there is no release to know of.
        if (base.isNullOrBlank()) return@withContext Unknown
        try {
            val url = (base.trimEnd('/') + "/release.json").toHttpUrl()
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                when {
                    // No release published.
                    response.code == 404 -> Unknown
                    !response.isSuccessful -> Failed(IOException("HTTP ${response.code}"))
                    else -> toCheck(url, adapter.fromJson(response.body!!.source()))
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failed(e)
        }
    }

    suspend fun fetchLatest(): FetchResult = when (val check = checkForUpdate()) {
        is Pending -> FetchResult.Success(check.update)
        Unknown -> FetchResult.Progress
        Finished -> FetchResult.Cancelled
        is Failed -> FetchResult.Failed
    }

    private fun toCheck(url: HttpUrl, release: AndroidApkReleaseDto?): UpdateCheck {
        val versionCode = release?.versionCode
        val apkUrl = release?.apkUrl?.let(url::resolve)
        val size = release?.apkSizeBytes
        val sha256 = release?.apkSha256
        if (versionCode == null || apkUrl == null || size == null || sha256 == null) {
            return Failed(IOException("Incomplete release: $release"))
        }
        if (versionCode <= currentVersion.versionCode) return Finished
        return Pending(DownloadRequest(versionCode, release.versionName, UpdateType.of(release.updateType), apkUrl.toString(), size, sha256))
    }
}
