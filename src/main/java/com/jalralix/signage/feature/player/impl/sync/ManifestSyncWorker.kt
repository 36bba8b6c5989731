/*
 * Runs as a WorkManager coroutine job that syncs the playlist manifest for this device and then
 * removes stale entries. It reads one config snapshot and returns success at once when syncing is
 * disabled. Success and not-found results finish the work. A retry result asks WorkManager to
 * retry until runAttemptCount reaches 5, then also reports success.
 */
package com.jalralix.signage.feature.player.impl.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.flow.first
import unnamed.ManifestRepository
import unnamed.NotFoundResult
import unnamed.RetryResult
import unnamed.SourceProvider
import unnamed.SuccessResult
import unnamed.SyncSettings

class ManifestSyncWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val repository: ManifestRepository,
    private val settings: SyncSettings,
    private val source: SourceProvider,
) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        // first() takes only the current config value instead of collecting further updates.
        val config = source.observeConfig().first()
        if (!config.isEnabled) return Result.success()
        // A missing access token is passed as an empty string rather than skipping the sync.
        val result = repository.syncPlaylist(config.accessToken.orEmpty(), settings.deviceId)
        repository.removeStale(settings.deviceId)
        // removeStale runs whether or not the sync succeeded, so it is not skipped when the sync
        // fails.
        return when (result) {
            is SuccessResult, is NotFoundResult -> Result.success()
            is RetryResult -> if (runAttemptCount < 5) Result.retry() else Result.success()
        }
    }
}
