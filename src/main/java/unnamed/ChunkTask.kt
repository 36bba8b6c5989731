/*
 * Downloads the bytes of request.url from rangeStart to the end into target, appending when the
 * server honours the range and starting over when it sends the whole body. run builds a GET
 * request and starts a watcher job that cancels the OkHttp call when the scope is cancelled. It
 * then executes the call through the downloader, checks the status and Content-Range, and streams
 * 128 KiB buffers into the file, the digest and the progress sinks. The digest is reset only for a
 * full response, so a resumed chunk keeps hashing on top of the state left by earlier bytes. run
 * returns the file's total length, which must equal request.total.
 */
package unnamed

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import okhttp3.Request

// Minimum time between two progress emissions, in clock units (nanoseconds).
private const val PROGRESS_INTERVAL = 250_000_000L

internal class ChunkTask(
    private val request: DownloadRequest,
    private val downloader: DownloadRetrier,
    private val rangeStart: Long,
    private val target: File,
    private val digest: MessageDigest,
    private val progressSink: ProgressCollector,
    private val progressTracker: DownloadSink
) {

    suspend fun run(scope: CoroutineScope): Long {
        var bytesDownloaded = 0L
        val builder = Request.Builder().url(request.url).let {
            it.header("Accept-Encoding", "identity")
            // The range is open-ended; with rangeStart 0 no header is sent and a plain 200 is
            // expected.
            if (rangeStart > 0) it.header("Range", "bytes=$rangeStart-")
            it.method("GET", null)
        }
        val call = downloader.client.newCall(builder.build())
        // Cancels the call once this job is cancelled.
        val executingCall = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            try {
                // Because the job starts undispatched, it is already suspended here before the
                // request executes, so a cancellation at any later point reaches call.cancel; the
                // finally block below also cancels it once the response is handled.
                awaitCancellation()
            } finally {
                call.cancel()
            }
        }

        try {
            val currentCall = downloader.executeSingleRequest(call)
            currentCall.use { response ->
                val body = response.body!!
                // Example: with rangeStart 1000 and total 5000, a 206 must carry a Content-Range
                // that starts with "bytes 1000-" and ends with "/5000". A 200 means the range was
                // ignored, and the full body is then rewritten from offset 0.
                val isPartialContent = when {
                    rangeStart > 0 && response.code == 206 -> {
                        val contentRange = response.headers["Content-Range"].orEmpty()
                        if (!contentRange.startsWith("bytes $rangeStart-") || !contentRange.endsWith("/${request.total}")) {
                            throw RangeMismatchException()
                        }
                        true
                    }
                    response.code == 200 -> false
                    rangeStart > 0 && response.code == 416 -> {
                        throw RangeMismatchException()
                    }
                    response.code in DownloadRetrier.RETRYABLE_CODES || response.code >= 500 -> {
                        // Rethrows a pending cancellation as itself rather than reporting it as a
                        // network error.
                        coroutineContext.ensureActive()
                        throw DownloadException(NetworkError, IOException("HTTP ${response.code}"))
                    }
                    else -> throw DownloadException(DownloadFailed("HTTP ${response.code}"))
                }

                // contentLength is -1 when unknown, which skips the check. For the example above,
                // a 206 must declare 4000 bytes.
                val expectedLength = body.contentLength()
                val remainingBytes = if (isPartialContent) {
                    request.total - rangeStart
                } else {
                    request.total
                }
                if (expectedLength >= 0 && expectedLength != remainingBytes) {
                    target.delete()
                    throw DownloadException(CorruptedFile)
                }

                if (!isPartialContent) {
                    digest.reset()
                }
                // bytesDownloaded counts the whole file, so for a resumed chunk it starts at the
                // offset already on disk.
                bytesDownloaded = if (isPartialContent) rangeStart else 0L
                var lastEmissionAt = downloader.clock()
                val output = try {
                    FileOutputStream(target, isPartialContent)
                } catch (error: IOException) {
                    // wrapNetworkError receives the number of bytes still missing from the file.
                    throw downloader.wrapNetworkError(error, request.total - bytesDownloaded)
                }

                output.use { stream ->
                    body.source().inputStream().use { input ->
                        val buffer = ByteArray(128 * 1024)
                        while (true) {
                            coroutineContext.ensureActive()
                            val bytesRead = try {
                                input.read(buffer)
                            } catch (error: IOException) {
                                coroutineContext.ensureActive()
                                throw DownloadException(NetworkError, error)
                            }
                            if (bytesRead == -1) break

                            // Stops as soon as the data would exceed the declared total, without
                            // writing the extra bytes.
                            if (bytesDownloaded + bytesRead > request.total) {
                                target.delete()
                                throw DownloadException(CorruptedFile)
                            }

                            try {
                                stream.write(buffer, 0, bytesRead)
                            } catch (error: IOException) {
                                throw downloader.wrapNetworkError(error, request.total - bytesDownloaded)
                            }
                            digest.update(buffer, 0, bytesRead)

                            bytesDownloaded += bytesRead
                            // Every buffer is reported to the tracker, while emissions to
                            // progressSink are throttled by PROGRESS_INTERVAL.
                            progressTracker.report(bytesDownloaded)
                            val now = downloader.clock()
                            if (now - lastEmissionAt >= PROGRESS_INTERVAL) {
                                lastEmissionAt = now
                                progressSink.emit(DownloadProgress(bytesDownloaded, request.total, progressTracker.id))
                            }
                        }
                    }
                    try {
                        // Forces the written bytes to storage before the length check and the
                        // return.
                        stream.fd.sync()
                    } catch (error: IOException) {
                        throw downloader.wrapNetworkError(error, request.total - bytesDownloaded)
                    }
                }

                // A body that ends early leaves a truncated file, which is deleted.
                if (bytesDownloaded != request.total) {
                    target.delete()
                    throw DownloadException(CorruptedFile)
                }

                // This final emission is unconditional, so the completed size is published even if
                // the last throttled emission was skipped.
                progressSink.emit(DownloadProgress(bytesDownloaded, request.total, progressTracker.id))
            }
        } finally {
            executingCall.cancel()
        }

        return bytesDownloaded
    }
}
