package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.UnknownServiceException
import java.security.MessageDigest
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Holds download retry settings, executes HTTP calls and maps network failures to download errors. */
class DownloadRetrier(val client: DownloadHttpClient, val timeSource: DownloadClock) {
    val sleeper: Sleeper = DefaultSleeper.NANO_TIME
    /**
     * Backoff grows by doubling and is capped at 30 seconds.
     */
    val backoffDelaysMs = listOf(2000L, 4000L, 8000L, 16000L, 30000L)

    /** The sleeper's monotonic time in nanoseconds. */
    fun clock(): Long = sleeper.invoke() as Long

    /** The APK download of [request]: progress events, then the verified file. */
    fun download(request: DownloadRequest): Flow<DownloadProgress> = flow {
        ApkDownloadTask(request, this@DownloadRetrier).invoke(this)
    }

    suspend fun executeSingleRequest(call: HttpCall) =
        try {
            call.execute()
        } catch (e: UnknownServiceException) {
            throw DownloadException(
                e.message?.let(::ErrorMessage) ?: ErrorMessage("Cleartext traffic not permitted"),
                e,
            )
        } catch (e: IOException) {
            // If the coroutine was cancelled, a CancellationException is thrown here instead of a
            // network failure.
            coroutineContext.ensureActive()
            throw DownloadException(NetworkFailure, e)
        }

    fun wrapNetworkError(e: IOException, delayMs: Long): DownloadException =
        DownloadException(
            NotEnoughSpace(delayMs, timeSource.freeBytes()),
            e,
        )

    companion object {
        val RETRYABLE_CODES = setOf(408, 429)

        fun computeFileDigest(file: File, digest: MessageDigest): ByteArray {
            FileInputStream(file).use { fis ->
                val buffer = ByteArray(131072)
                var bytesRead: Int
                while (fis.read(buffer).also { bytesRead = it } != -1) {
                    digest.update(buffer, 0, bytesRead)
                }
            }
            // Digest a copy so the passed digest keeps its state.
            return (digest.clone() as MessageDigest).digest()
        }
    }
}
