package unnamed

import java.io.File
import kotlinx.coroutines.flow.FlowCollector

enum class UpdateType {
    FORCED,
    OPTIONAL;

    companion object {
        /** Only the release type "forced" forces the update. */
        fun of(type: String?) = if (type.equals("forced", ignoreCase = true)) FORCED else OPTIONAL
    }
}

/** One APK release to download and install: its version, type, file URL, size and SHA-256. */
data class DownloadRequest(
    @JvmField val versionCode: Long,
    val versionName: String?,
    val updateType: UpdateType,
    val downloadUrl: String,
    val sizeBytes: Long,
    val sha256: String,
) {
    /** The download code's names for the URL and the size. */
    val url: String get() = downloadUrl
    val size: Long get() = sizeBytes
    val total: Long get() = sizeBytes

    fun isForced() = updateType == UpdateType.FORCED
}

fun DownloadRequest.isSameUpdate(other: DownloadRequest) = UpdateManager.isSameUpdate(this, other)

fun DownloadRequest.buildAnalyticsParams() = UpdateManager.buildAnalyticsParams(this)

/** Names the request's files: its version and the start of its hash, so another release never resumes them. */
object Clock {
    fun fileName(request: DownloadRequest) = "update-${request.versionCode}-${request.sha256.removePrefix("sha256:").take(16)}"
}

/** What the APK download emits: progress, then the verified file. */
sealed interface DownloadProgress {
    data class InProgress(val downloadedBytes: Long, val totalBytes: Long, val bytesPerSecond: Long) : DownloadProgress

    data class Completed(val file: File) : DownloadProgress
}

fun DownloadProgress(downloadedBytes: Long, totalBytes: Long, bytesPerSecond: Long): DownloadProgress =
    DownloadProgress.InProgress(downloadedBytes, totalBytes, bytesPerSecond)

typealias RangeRequest = DownloadProgress.InProgress
typealias FileRequest = DownloadProgress.Completed
typealias DownloadScope = FlowCollector<DownloadProgress>
typealias ProgressCollector = FlowCollector<DownloadProgress>
