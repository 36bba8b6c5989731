/*
 * Downloads an APK into a directory, resuming from a ".part" file and checking the result against
 * the expected SHA-256. A finished file with the right size and hash is reused at once. Otherwise
 * other files in the directory are deleted, the digest is seeded with any partial bytes, and free
 * space is checked. ChunkTask then runs until the total is reached. Transient errors restart from
 * zero, and network errors resume after backoff. Finally the digest is verified and the part file
 * is renamed. Progress and the result are reported through scope.emit.
 */
package unnamed

import java.io.File
import java.io.IOException
import java.security.MessageDigest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import okio.Buffer

internal class ApkDownloadTask(
    private val request: DownloadRequest,
    private val retrier: DownloadRetrier,
) {
    suspend fun invoke(scope: DownloadScope) {
        // A malformed expected hash fails as CorruptedFile before any disk work.
        val expected = Sha256Hex.parseSha256Hex(request.sha256, false) ?: throw DownloadException(CorruptedFile)
        val total = request.size
        val dir = retrier.timeSource.directory
        dir.mkdirs()
        val finalFile = File(dir, "${Clock.fileName(request)}.apk")

        // The cheap size check runs before hashing, and any hashing error counts as not valid.
        if (finalFile.isFile && finalFile.length() == total) {
            val valid = runCatching {
                DownloadRetrier.computeFileDigest(finalFile, MessageDigest.getInstance("SHA-256"))
                    .contentEquals(expected)
            }.getOrDefault(false)
            if (valid) {
                // Twice the APK size plus 64 MiB of headroom
                val required = request.size * 2L + 67108864L
                val free = retrier.timeSource.freeBytes()
                if (free < required) throw DownloadException(NotEnoughSpace(required, free))
                scope.emit(FileRequest(finalFile))
                return
            }
        }

        val keep = setOf("${Clock.fileName(request)}.apk",
            "${Clock.fileName(request)}.apk.part")
        // Deletes every file here except this request's final and part files; a null listing
        // deletes nothing.
        dir.listFiles()?.forEach { if (it.name !in keep) it.delete() }

        val part = File(dir, "${Clock.fileName(request)}.apk.part")
        val digest = MessageDigest.getInstance("SHA-256")
        // A part longer than the total can't be a prefix, so it is dropped. Otherwise its bytes
        // feed the digest so that the final hash covers the whole file.
        val start = if (part.isFile) when {
            part.length() > total -> {
                part.delete()
                0L
            }

            else -> try {
                DownloadRetrier.computeFileDigest(part, digest)
                part.length()
            } catch (e: IOException) {
                part.delete()
                digest.reset()
                0L
            }
        } else {
            0L
        }

        // For example, size 100 MiB and start 40 MiB require 200 + 60 + 64 = 324 MiB.
        val required = request.size * 2L + (total - start) + 67108864L
        // ensureSpace runs first, and free space is then measured again because it may not have
        // freed enough.
        retrier.timeSource.ensureSpace(required)
        val free = retrier.timeSource.freeBytes()
        if (free < required) {
            throw DownloadException(NotEnoughSpace(required, free))
        }

        val sink = DownloadSink(retrier.sleeper, Buffer())
        scope.emit(RangeRequest(start, total, 0L))
        var backoffAttempt = 0
        var chunkRetry = 0
        var offset = start
        while (offset < total) {
            try {
                offset = coroutineScope {
                    ChunkTask(request, retrier, offset, part, digest, scope, sink).run(this)
                }
            } catch (e: TransientException) {
                // The partial file can no longer be trusted: start over from zero
                part.delete()
                digest.reset()
                // Allows two restarts, and the third transient failure aborts.
                if (++chunkRetry > 2) throw DownloadException(CorruptedFile)
                offset = 0L
            } catch (e: DownloadException) {
                if (e.reason != NetworkError) throw e
                val written = part.length()
                // Progress since the last failure restarts the backoff schedule
                val attempt = if (written > offset) 0 else backoffAttempt
                backoffAttempt = attempt + 1
                val backoff = retrier.backoffDelaysMs.getOrNull(attempt) ?: throw e
                scope.emit(RangeRequest(written, total, 0L))
                delay(backoff)
                offset = written
            }
        }

        // The digest now holds the resumed prefix plus every chunk written.
        if (!digest.digest().contentEquals(expected)) {
            part.delete()
            throw DownloadException(CorruptedFile)
        }
        // If the rename fails, the verified part file is left in place.
        if (!part.renameTo(finalFile)) {
            throw DownloadException(FileError("Cannot move downloaded file"))
        }
        scope.emit(FileRequest(finalFile))
    }

}
