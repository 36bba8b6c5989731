package unnamed

import com.jalralix.signage.feature.player.impl.data.network.dto.ManifestDto
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The manifest server over HTTP: GET `<base URL>/api/manifest`, the session token sent as a bearer
 * token and the device id in the X-Device-Id header, each only when not null. The base URL is the
 * setting read on each call; the body is read with the program's Moshi (AdapterRegistry.FACTORY).
 */
class HttpManifestApi(private val client: OkHttpClient, moshi: Moshi, private val settings: SyncSettings) : ManifestApi {
    private val adapter = moshi.adapter(ManifestDto::class.java)

    override suspend fun fetchManifest(sessionToken: String?, deviceId: String?): ApiResponse = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(settings.baseUrl.orEmpty().trimEnd('/') + "/api/manifest")
        sessionToken?.let { request.header("Authorization", "Bearer $it") }
        deviceId?.let { request.header("X-Device-Id", it) }
        client.newCall(request.build()).execute().use { response ->
            if (response.isSuccessful) SuccessResponse(adapter.fromJson(response.body!!.source())) else ErrorResponse(response.code, response.message)
        }
    }
}
