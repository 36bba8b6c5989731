/*
 * Checks for a newer update first when refreshFirst is set, then downloads the active request,
 * records start and completion analytics with elapsed time, and installs the file. A cancelled or
 * failed refresh sets Idle and stops. Download errors other than cancellation go to
 * onDownloadFailed and skip installing.
 */
package unnamed

import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

/** Downloads an update and installs it, recording timing analytics and reporting download failures. */
suspend fun UpdateManager.downloadTimed(
    request: DownloadRequest,
    refreshFirst: Boolean,
) {
    val activeRequest = if (refreshFirst) {
        when (val state = cache.fetchLatest()) {
            is FetchResult.Progress -> request

            // Without a usable fetch result there is nothing to download, so the call ends here.
            FetchResult.Cancelled,
            FetchResult.Failed -> {
                _state.value = Idle
                return
            }

            is FetchResult.Success -> {
                val fetched = state.request
                // A different update replaces the caller's request, shown as zero bytes of its
                // size.
                if (fetched.isSameUpdate(request)) {
                    request
                } else {
                    _state.value = Downloading(fetched, 0L, fetched.sizeBytes, 0L)
                    fetched
                }
            }
        }
    } else {
        request
    }

    analytics.track("update_download_started", activeRequest.buildAnalyticsParams())
    val startNanos = System.nanoTime()
    // Only the download itself is reported as a download failure.
    val file = try {
        downloadApk(activeRequest)
    } catch (e: CancellationException) {
        // Cancellation is rethrown rather than reported as a failure.
        throw e
    } catch (e: DownloadException) {
        onDownloadFailed(activeRequest, e.reason, e)
        return
    } catch (e: Exception) {
        // A null message falls back to the exception's class name.
        onDownloadFailed(
            activeRequest,
            ErrorMessage(e.message ?: e.javaClass.simpleName),
            e,
        )
        return
    }

    // Nanoseconds to milliseconds, e.g. 2_500_000_000 gives 2500.
    val elapsedMs = (System.nanoTime() - startNanos) / 1_000_000L
    val durationParams = activeRequest.buildAnalyticsParams().let { params ->
        if (params.isEmpty()) {
            Collections.singletonMap("duration_ms", elapsedMs)
        } else {
            // Copying leaves the original parameter map unchanged.
            LinkedHashMap(params).apply { this["duration_ms"] = elapsedMs }
        }
    }
    analytics.track("update_download_completed", durationParams)

    installApk(activeRequest, file)
}
