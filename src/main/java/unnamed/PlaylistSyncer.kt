/*
 * Keeps the stored video rows in step with a fetched playlist and downloads the files those rows
 * need. syncPlaylist fetches the playlist and skips all work when the latest sync record already
 * matches it. Otherwise it builds a plan inside one database transaction (reconcileItems, then
 * markObsolete, then a diff against the earlier rows), and downloadPlan then fetches each queued
 * item in turn through download. Each row moves from PENDING to DOWNLOADING to DOWNLOADED or
 * FAILED, and rows that left the playlist become OBSOLETE. Failures are stored on the sync record
 * by recordFailure, so the next sync will not skip.
 */
package unnamed

import androidx.room.withTransaction
import com.jalralix.signage.feature.player.impl.data.db.SignageDatabase
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class PlaylistSyncer(
  private val database: SignageDatabase,
  private val api: ManifestFetcher,
  private val downloader: VideoDownloader,
  private val storage: StorageConfig,
  clock: ClockSource,
  network: NetworkMonitor,
  private val prefs: Prefs,
  private val handler: Handler,
) : ManifestRepository {

  private val localVideoDao = database.localVideoDao
  private val playbackStateDao = database.playbackStateDao
  private val syncMetadataDao = database.syncMetadataDao

  /**
   * Loads every row and rewrites each one whose id is absent from the playlist as OBSOLETE and not
   * required. No files are deleted here. For example, rows a, b and c against playlist items a and
   * c flag only b.
   */
  override suspend fun markObsolete(playlist: Playlist) {
    val allVideos = localVideoDao.refresh().associateBy { it.id }
    val playlistItems = playlist.items().map { it.id }.toSet()
    allVideos.values.forEach { video ->
      if (video.id !in playlistItems) {
        localVideoDao.apply(video.copy(status = DownloadStatus.OBSOLETE, required = false))
      }
    }
  }

  /**
   * Runs once per playlist item. An unknown id gets a fresh required PENDING row with no paths. A
   * known id keeps its status and files only when its content is unchanged.
   */
  override suspend fun reconcileItems(playlist: Playlist) {
    playlist.items().forEach { item ->
      val existing = localVideoDao.client.execute(
        readOnly = true,
        inTransaction = false,
        ItemQuery(item.id, localVideoDao),
      )
      if (existing == null) {
        localVideoDao.apply(
          LocalItem(
            id = item.id,
            url = item.url,
            hash = item.hash,
            sizeBytes = item.sizeBytes,
            order = item.order,
            status = DownloadStatus.PENDING,
            required = true,
            localPath = null,
            tempPath = null,
            retryCount = 0,
            error = null,
          ),
        )
      } else {
        var preserved = existing.localPath
        // Size is compared too. So a row with the same url and hash but a size going from 10 to 12
        // counts as changed: its file is deleted and it goes back to PENDING.
        val hasSameUrlAndHash = existing.url == item.url && existing.hash == item.hash && existing.sizeBytes == item.sizeBytes
        // An OBSOLETE row that returns with unchanged content becomes PENDING but keeps its
        // localPath. The next download therefore fetches it again and writes over the same file.
        val status = if (hasSameUrlAndHash && existing.status != DownloadStatus.OBSOLETE) {
          existing.status
        } else {
          DownloadStatus.PENDING
        }
        val next = existing.copy(
          url = item.url,
          hash = item.hash,
          sizeBytes = item.sizeBytes,
          order = item.order,
          status = status,
          required = true,
          localPath = if (hasSameUrlAndHash) preserved else null,
          tempPath = if (hasSameUrlAndHash) existing.tempPath else null,
          error = if (hasSameUrlAndHash) existing.error else null,
        )
        // The old file is removed before the row losing its path is saved, and only when the
        // content differs.
        if (!hasSameUrlAndHash && preserved != null) {
          File(preserved).delete()
        }
        localVideoDao.apply(next)
      }
    }
  }

  /**
   * Emits the full row list whenever the local_videos table is reported changed.
   * distinctUntilChanged drops lists equal to the one just emitted.
   */
  override fun observeLocalVideos(): Flow<List<LocalItem>> =
    MappedFlow(localVideoDao.client.observe("local_videos", ItemsQuery(localVideoDao))).distinctUntilChanged()

  /**
   * Acts on rows that are not required or are OBSOLETE, except a row whose id equals playlistId.
   * It deletes their partial and final files. The row itself is deleted only when required is
   * false, so an OBSOLETE row still marked required keeps its record.
   */
  override suspend fun removeStale(playlistId: String) {
    val videos = localVideoDao.refresh()
    // Only entries that are no longer required or already marked obsolete are cleaned up.
    videos.filter { !it.required || it.status == DownloadStatus.OBSOLETE }.forEach { video ->
      if (video.id != playlistId) {
        video.tempPath?.let { File(it).delete() }
        if (video.localPath != null && (video.status == DownloadStatus.OBSOLETE || video.required == false)) {
          File(video.localPath!!).delete()
        }
        if (!video.required) {
          // Positional arguments here mean readOnly false and inTransaction true.
          localVideoDao.client.execute(false, true, ItemDelete(video.id))
        }
      }
    }
  }

  /**
   * Reports the error, then rewrites the latest sync record (or a default one) with the message
   * and a finish time. version and startedAt stay as they were. The non-null error stops
   * syncPlaylist from treating the next matching version as up to date.
   */
  override suspend fun recordFailure(message: String, cause: Throwable?) {
    handler.reportError("manifest_sync_failed", message, cause)
    val previous = playbackStateDao.database.execute(
      readOnly = true,
      inTransaction = false,
      LatestSyncQuery(),
    ) ?: SyncRecord()
    val at = System.currentTimeMillis()
    val updated = previous.copy(
      error = message,
      finishedAt = at,
    )
    playbackStateDao.database.execute(false, true, SyncRecordWrite(playbackStateDao, updated))
  }

  /**
   * Returns false only when the transfer itself fails. A missing row or a row whose url or hash
   * changed since the plan was built counts as nothing to do and returns true.
   */
  override suspend fun download(request: VideoDownloadRequest): Boolean {
    val storageDir = storage.directory
    val current = localVideoDao.client.execute(
      readOnly = true,
      inTransaction = false,
      ItemQuery(request.id, localVideoDao),
    ) ?: return true
    if (current.hash != request.hash || current.url != request.url) {
      return true
    }
    val finalFile = File(storageDir, "${request.id}.mp4")
    // The partial file name carries up to 16 characters of the hash after an optional sha256:
    // prefix, or tmp if nothing is left. For example, id v1 with hash sha256:abcdef0123456789ff
    // gives v1.abcdef0123456789.part.
    val tempFile = File(storageDir, "${request.id}.${request.hash.removePrefix("sha256:").take(16).ifEmpty { "tmp" }}.part")

    tempFile.parentFile?.mkdirs()

    // Skips rows already DOWNLOADED with a file. Rows in any other status are fetched again.
    if (current.status == DownloadStatus.DOWNLOADED && current.localPath != null && current.hash == request.hash && current.url == request.url) {
      return true
    }
    // The row is marked DOWNLOADING before the transfer. If the run stops here, buildPlan queues
    // the row again next time.
    localVideoDao.apply(current.copy(status = DownloadStatus.DOWNLOADING, tempPath = tempFile.absolutePath, error = null))

    handler.track(
      "playlist_item_download_started",
      mapOf(
        "video_id" to request.id,
        "order" to request.order,
        "size_bytes" to request.sizeBytes,
        "retry_count" to current.retryCount,
      ),
    )
    val started = System.nanoTime()
    val result = downloader.download(request.url, tempFile, request.sizeBytes, request.hash)
    // Nanoseconds from the monotonic clock, truncated to milliseconds: 2,500,000,000 ns gives
    // 2500.
    val durationMs = (System.nanoTime() - started) / 1_000_000
    // Re-reads the row so the writes below start from its current state. If the row was deleted
    // meanwhile, only the transfer outcome is returned and nothing is written.
    val currentAfter = localVideoDao.client.execute(
      readOnly = true,
      inTransaction = false,
      ItemQuery(request.id, localVideoDao),
    ) ?: return result.isSuccess
    // Deletes the partial file, clears tempPath and increases retryCount by one. return@download
    // leaves the whole method from inside the inline onFailure lambda.
    result.onFailure { error ->
      tempFile.delete()
      localVideoDao.apply(
        currentAfter.copy(
          status = DownloadStatus.FAILED,
          tempPath = null,
          retryCount = currentAfter.retryCount + 1,
          error = error.message ?: "Download failed",
        ),
      )
      handler.track(
        "playlist_item_download_failed",
        mapOf(
          "video_id" to request.id,
          "order" to request.order,
          "size_bytes" to request.sizeBytes,
          "duration_ms" to durationMs,
          "retry_count" to currentAfter.retryCount + 1,
          "error" to (error.message ?: "Download failed").take(200),
        ),
      )
      return@download false
    }

    val oldPath = currentAfter.localPath
    // When renaming fails, the data is copied over any existing final file and the partial file is
    // removed.
    val moved = tempFile.renameTo(finalFile)
    if (!moved) {
      tempFile.copyTo(finalFile, overwrite = true)
      tempFile.delete()
    }

    // A previous file is deleted only if it sits at another path. The usual id.mp4 path has just
    // been overwritten.
    if (oldPath != null && oldPath != finalFile.absolutePath) {
      File(oldPath).delete()
    }
    localVideoDao.apply(
      currentAfter.copy(
        status = DownloadStatus.DOWNLOADED,
        localPath = finalFile.absolutePath,
        tempPath = null,
        retryCount = 0,
        error = null,
      ),
    )
    handler.track(
      "playlist_item_download_completed",
      mapOf(
        "video_id" to request.id,
        "order" to request.order,
        "size_bytes" to request.sizeBytes,
        "duration_ms" to durationMs,
      ),
    )
    return true
  }

  /**
   * Downloads run one after another, and a failed item does not stop later ones. Nothing is
   * returned: failures stay visible only in the rows. The completion event fires only when no
   * request failed and every required row is DOWNLOADED with a path.
   */
  override suspend fun downloadPlan(
    playlist: Playlist,
    plan: DownloadPlan,
  ) {
    if (plan.downloads.isEmpty()) return
    val itemsTotal = playlist.items().size
    handler.track(
      "playlist_download_started",
      mapOf(
        "manifest_version" to playlist.version,
        "items_total" to itemsTotal,
        "downloads_queued" to plan.downloads.size,
      ),
    )
    val started = System.nanoTime()
    var failures = 0
    plan.downloads.forEach { request ->
      val ok = download(request)
      if (!ok) {
        failures += 1
      }
    }
    val after = localVideoDao.refresh()
    val allRequiredDownloaded = after.all { it.required == false || (it.status == DownloadStatus.DOWNLOADED && it.localPath != null) }
    if (failures == 0 && allRequiredDownloaded) {
      val durationMs = (System.nanoTime() - started) / 1_000_000
      handler.track(
        "playlist_download_completed",
        mapOf(
          "manifest_version" to playlist.version,
          "items_total" to itemsTotal,
          "downloads_queued" to plan.downloads.size,
          "duration_ms" to durationMs,
        ),
      )
    }
  }

  /**
   * Writes only when the id differs from the stored one. A missing metadata row is treated as a
   * default one.
   */
  override suspend fun setPlaylistId(playlist: String) {
    val current = syncMetadataDao.database.execute(
      readOnly = true,
      inTransaction = false,
      SyncMetadataQuery(),
    ) ?: SyncMetadata()
    if (current.playlistId == playlist) return
    syncMetadataDao.database.execute(
      false,
      true,
      SyncMetadataWrite(
        syncMetadataDao,
        current.copy(playlistId = playlist),
      ),
    )
  }

  /**
   * Always writes, and null is stored as given.
   */
  override suspend fun setPendingPlaylistId(playlist: String?) {
    val current = syncMetadataDao.database.execute(
      readOnly = true,
      inTransaction = false,
      SyncMetadataQuery(),
    )
    val updated = (current ?: SyncMetadata())
      .copy(pendingPlaylistId = playlist)
    syncMetadataDao.database.execute(
      false,
      true,
      SyncMetadataWrite(syncMetadataDao, updated),
    )
  }

  /**
   * Reconciles the rows with the playlist and answers what is left to download (in playlist order),
   * which ids became obsolete now and whose file was dropped.
   */
  private suspend fun buildPlan(playlist: Playlist): DownloadPlan {
    // Snapshot keyed by id, used to tell which rows changed because of this reconcile.
    val before = localVideoDao.refresh().associateBy { it.id }
    reconcileItems(playlist)
    markObsolete(playlist)
    val after = localVideoDao.refresh()
    // Reconcile marks what needs fetching PENDING; FAILED and interrupted DOWNLOADING rows go again.
    val downloads = after.filter { it.required && it.status in listOf(DownloadStatus.PENDING, DownloadStatus.DOWNLOADING, DownloadStatus.FAILED) }
      .map { VideoDownloadRequest(it.id, it.url, it.hash, it.sizeBytes, it.order) }
    // Only rows that turned OBSOLETE in this pass count. Rows that were already obsolete are left
    // out.
    val obsolete = after.filter { it.status == DownloadStatus.OBSOLETE && before[it.id]?.status != DownloadStatus.OBSOLETE }
    // Reconcile clears the path of an item whose content changed, after deleting its file.
    val removals = after.filter { it.localPath == null && before[it.id]?.localPath != null }
    return DownloadPlan(downloads, obsolete.map { it.id }, removals.map { it.id })
  }

  override suspend fun syncPlaylist(
    playlistId: String,
    expectedPlaylistId: String,
  ): SyncResult {
    // A failed fetch is recorded and returned as a RetryResult without touching any rows.
    handler.track("playlist_requested", emptyMap<String, Any>())
    val manifestResult = api.fetchPlaylist(playlistId, expectedPlaylistId)
    val error = manifestResult.exceptionOrNull()
    if (error != null) {
      val message = error.message ?: error.javaClass.simpleName
      recordFailure(message, error)
      return RetryResult(message, error)
    }

    val playlist = manifestResult.getOrThrow()
    val current = playbackStateDao.database.execute(
      readOnly = true,
      inTransaction = false,
      LatestSyncQuery(),
    )
    val localVideos = localVideoDao.refresh()

    val hasUnfinishedDownload = localVideos.any { it.required && it.status != DownloadStatus.DOWNLOADED }
    val hasVideoMismatch = localVideos.asSequence().filter { it.required }.map { it.id }.toSet() != playlist.items().map { it.id }.toSet()
    // The sync is skipped only when several conditions all hold: the stored version equals the
    // playlist's, no error is stored, every required row is DOWNLOADED, and the set of required
    // ids equals the playlist's ids. A stored version 7 with one FAILED required row still
    // re-syncs.
    if (current != null && current.version == playlist.version && current.error == null && !hasUnfinishedDownload && !hasVideoMismatch) {
      return NotFoundResult()
    }

    try {
      lateinit var plan: DownloadPlan
      // Planning runs in one transaction so that reconcile and obsolete marking commit together.
      // Downloads run after it commits, outside the transaction. lateinit lets the lambda assign
      // the plan.
      database.withTransaction {
        plan = buildPlan(playlist)
      }

      downloadPlan(playlist, plan)
      // startedAt is read after the downloads finish.
      val startedAt = System.currentTimeMillis()
      val previous = playbackStateDao.database.execute(
        readOnly = true,
        inTransaction = false,
        LatestSyncQuery(),
      ) ?: SyncRecord()
      val updated = previous.copy(
        version = playlist.version,
        startedAt = startedAt,
        error = null,
        finishedAt = null,
      )
      // The new version is recorded even when some downloads failed. Unfinished rows then make the
      // next call run again.
      playbackStateDao.database.execute(false, true, SyncRecordWrite(playbackStateDao, updated))
      return SuccessResult(
        downloaded = plan.downloads.size,
        obsolete = plan.obsolete.size,
        removed = plan.removals.size,
        version = playlist.version,
      )
    } catch (error: Throwable) {
      // Any throwable from planning, downloading or recording is stored and turned into a
      // RetryResult.
      val message = error.message ?: error.javaClass.simpleName
      recordFailure(message, error)
      return RetryResult(message, error)
    }
  }
}
