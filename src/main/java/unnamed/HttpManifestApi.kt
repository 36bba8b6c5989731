package unnamed

import com.jalralix.signage.feature.player.impl.data.network.dto.ManifestDto
import com.squareup.moshi.Moshi
import java.io.IOException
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

    /**
     * GET `<base URL>/api/verify` with the codes sent as the API's credentials: the school code as
     * the bearer token, the device code as the device id; the server refuses an unknown school with
     * 401 and an unknown device with 403. Any other failure means the server is unavailable.
     */
    override suspend fun verify(school: String, device: String): AuthResult = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(settings.baseUrl.orEmpty().trimEnd('/') + "/api/verify")
            .header("Authorization", "Bearer $school").header("X-Device-Id", device).build()
        try {
            client.newCall(request).execute().use {
                when {
                    it.isSuccessful -> AuthResult.OK
                    it.code == 401 -> AuthResult.SCHOOL_ERROR
                    it.code == 403 -> AuthResult.DEVICE_ERROR
                    else -> AuthResult.UNAVAILABLE
                }
            }
        } catch (e: IOException) {
            AuthResult.UNAVAILABLE
        }
    }
}
