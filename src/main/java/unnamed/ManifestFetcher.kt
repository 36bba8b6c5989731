/*
 * Fetches a manifest through ManifestApi and turns it into a Playlist, reporting transport and
 * validation problems as a failed Result. fetchPlaylist trims the token and device id and passes
 * null for blank ones. It then maps the response to success or failure and runs toPlaylist inside
 * mapCatching, so a validation exception becomes a failure. toPlaylist rewrites item hosts, then
 * checks the version, the timestamp and each item in order, stopping at the first problem.
 */
package unnamed

import com.jalralix.signage.feature.player.impl.data.network.dto.ManifestDto

import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException

class ManifestFetcher(
    @JvmField val api: ManifestApi
) {
    suspend fun fetchPlaylist(sessionToken: String, deviceId: String): Result<Playlist> {
        val response = try {
            api.fetchManifest(
                sessionToken.trim().ifEmpty { null },
                deviceId.trim().ifEmpty { null },
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ExceptionResponse(e)
        }
        val body: Result<Any?> = when (response) {
            is SuccessResponse -> Result.success(response.body)
            is ErrorResponse -> Result.failure(response.error())
            else -> throw NoWhenBranchMatchedException()
        }
        // A null body or a body of another type makes the cast throw, and mapCatching returns that
        // as a failure too.
        return body.mapCatching { toPlaylist(it as ManifestDto) }
    }

    companion object {
        private const val URL_FROM = "assets.storage.example"
        private const val URL_TO = "assets.cdn.example"

        /** Validates the manifest and turns it into a playlist; throws on the first invalid field. */
        @JvmStatic
        fun toPlaylist(dto: ManifestDto): Playlist {
            // The replacement ignores case and covers every occurrence, so a host written as
            // ASSETS.STORAGE.EXAMPLE also becomes assets.cdn.example. A null playlist becomes an
            // empty list and fails the emptiness check below.
            val items = (dto.playlist ?: emptyList()).map { item ->
                ManifestItem(
                    item.id,
                    item.url?.replace(URL_FROM, URL_TO, ignoreCase = true),
                    item.checksum,
                    item.size,
                    item.duration,
                    item.order,
                )
            }

            // Each check leaves the run block with a failed Result. getOrThrow below rethrows that
            // failure's IllegalArgumentException to the caller.
            val result: Result<Playlist> = run {
                val version = dto.version
                // Version zero passes; only a null or negative version fails.
                if (version == null || version < 0L) {
                    return@run Result.failure(IllegalArgumentException("Invalid manifest version"))
                }
                val updatedAtText = dto.updatedAt
                // Missing, blank and unparseable timestamps all end as null and fail with the same
                // message. Instant.parse takes ISO-8601 instant text after trimming.
                val updatedAt = if (updatedAtText != null && !updatedAtText.isBlank()) {
                    try {
                        Instant.parse(updatedAtText.trim())
                    } catch (e: DateTimeParseException) {
                        null
                    }
                } else {
                    null
                }
                if (updatedAt == null) {
                    return@run Result.failure(IllegalArgumentException("Invalid updatedAt"))
                }
                if (items.isEmpty()) {
                    return@run Result.failure(IllegalArgumentException("Playlist is empty"))
                }
                val validItems = ArrayList<PlaylistItem>()
                val seenIds = LinkedHashSet<String>()
                for (item in items) {
                    // Ids are trimmed before comparison, so " a" and "a" count as the same id.
                    val id = item.id?.trim() ?: ""
                    if (id.isEmpty()) {
                        return@run Result.failure(IllegalArgumentException("Item missing id"))
                    }
                    // add returns false for an id already seen, which fails the whole manifest
                    // rather than skipping the item.
                    if (!seenIds.add(id)) {
                        return@run Result.failure(IllegalArgumentException("Duplicate id: $id"))
                    }
                    val url = item.url?.trim() ?: ""
                    if (url.isEmpty()) {
                        return@run Result.failure(IllegalArgumentException("Item $id missing url"))
                    }
                    val checksumText = item.checksum ?: ""
                    // A null result from parseSha256Hex marks an invalid format, and that error is
                    // attached as the cause of the per-item failure.
                    val parsed = Sha256Hex.parseSha256Hex(checksumText, true)
                    val checksumResult: Result<Any> = if (parsed != null) {
                        Result.success(parsed)
                    } else {
                        Result.failure(IllegalArgumentException("Invalid checksum format: $checksumText"))
                    }
                    val checksumError = checksumResult.exceptionOrNull()
                    if (checksumError != null) {
                        return@run Result.failure(IllegalArgumentException("Item $id invalid checksum", checksumError))
                    }
                    val size = item.size
                        ?: return@run Result.failure(IllegalArgumentException("Item $id missing size"))
                    // A size of zero is accepted.
                    if (size < 0L) {
                        return@run Result.failure(IllegalArgumentException("Item $id invalid size"))
                    }
                    val order = item.order
                        ?: return@run Result.failure(IllegalArgumentException("Item $id missing order"))
                    // The stored id and url are trimmed, the checksum is the trimmed original text
                    // rather than the parsed value, and duration is copied unchecked.
                    validItems.add(PlaylistItem(id, url, item.checksum!!.trim(), size, item.duration, order))
                }
                Result.success(Playlist(version, updatedAt, validItems))
            }
            return result.getOrThrow()
        }
    }
}
