package unnamed

import java.io.File
import java.io.IOException
import java.security.DigestOutputStream
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Fetches a video over HTTP into a file, checked against the manifest's size and `sha256:` hash. */
class VideoDownloader(private val client: OkHttpClient) {
    suspend fun download(url: String, tempFile: File, sizeBytes: Long, hash: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val expected = Sha256Hex.parseSha256Hex(hash, true) ?: throw IOException("Invalid checksum: $hash")
            val digest = MessageDigest.getInstance("SHA-256")
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${response.message}")
                // The file is written from the start each time; what an earlier attempt left is replaced.
                DigestOutputStream(tempFile.outputStream(), digest).use { response.body!!.byteStream().copyTo(it) }
            }
            val size = tempFile.length()
            if (size != sizeBytes) throw IOException("Size mismatch: expected $sizeBytes bytes, got $size")
            if (!digest.digest().contentEquals(expected)) throw IOException("Checksum mismatch for $url")
        }
    }
}
