package unnamed

import kotlinx.coroutines.flow.Flow

/** The local side of manifest sync: the playlist's videos in the database and on disk. */
interface ManifestRepository {
    suspend fun markObsolete(playlist: Playlist)

    suspend fun reconcileItems(playlist: Playlist)

    fun observeLocalVideos(): Flow<List<LocalItem>>

    suspend fun removeStale(playlistId: String)

    suspend fun recordFailure(message: String, cause: Throwable?)

    suspend fun download(request: VideoDownloadRequest): Boolean

    suspend fun downloadPlan(playlist: Playlist, plan: DownloadPlan)

    suspend fun setPlaylistId(playlist: String)

    suspend fun setPendingPlaylistId(playlist: String?)

    /** Fetches the manifest with the session token and device id, then brings the videos in line with it. */
    suspend fun syncPlaylist(sessionToken: String, deviceId: String): SyncResult
}

/** One video to fetch: the playlist item it is for. */
data class VideoDownloadRequest(val id: String, val url: String, val hash: String, val sizeBytes: Long, val order: Int)

/** What a reconcile leaves to do: the downloads, and the ids made obsolete or whose file was dropped. */
data class DownloadPlan(val downloads: List<VideoDownloadRequest>, val obsolete: List<String>, val removals: List<String>)

sealed interface SyncResult

data class SuccessResult(val downloaded: Int, val obsolete: Int, val removed: Int, val version: Long) : SyncResult

/** Nothing to do: the stored version is current and complete. */
class NotFoundResult : SyncResult

data class RetryResult(val message: String, val error: Throwable) : SyncResult
