package unnamed

import android.content.Intent
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The update's state as UpdateManager shows it. [update] is the release the state is about, or
 * null when there is none.
 */
interface UpdateState {
    val update: DownloadRequest?
}

/** UpdateManager's name for the state. */
typealias StateFlowValue = UpdateState

/** No update to show. */
object Idle : UpdateState {
    override val update: DownloadRequest? get() = null
}

/** A non-forced release offered and waiting to be started (UpdateManager's Available). */
data class DownloadedState(@JvmField val release: DownloadRequest) : UpdateState {
    override val update: DownloadRequest get() = release
}

typealias Available = DownloadedState

/** The APK download is running. */
data class Downloading(
    override val update: DownloadRequest,
    val downloadedBytes: Long,
    val totalBytes: Long,
    val bytesPerSecond: Long,
) : UpdateState

/** The APK went to the installer (UpdateManager's Installing). */
data class InstallReadyState(
    override val update: DownloadRequest,
    val canInstall: Boolean,
    val pendingIntent: Intent?,
    val awaitingUser: Boolean,
) : UpdateState {
    companion object {
        /**
         * The copy the Java actions call: bit 4 of mask keeps the state's own awaitingUser, bit 8
         * its own pendingIntent; otherwise the given values are taken.
         */
        @JvmStatic
        fun copy(state: InstallReadyState, pendingIntent: Intent?, awaitingUser: Boolean, mask: Int) = state.copy(
            pendingIntent = if (mask and 8 != 0) state.pendingIntent else pendingIntent,
            awaitingUser = if (mask and 4 != 0) state.awaitingUser else awaitingUser,
        )
    }
}

typealias Installing = InstallReadyState

/** A non-forced update the user put off; its version is not offered again. */
object PostponedState : UpdateState {
    override val update: DownloadRequest? get() = null
}

/** A state that carries its release as `release` (FailedResult). */
interface ReleaseState : UpdateState {
    val release: DownloadRequest
    override val update: DownloadRequest? get() = release
}

/** The download or install failed (UpdateManager's DownloadFinished). */
typealias DownloadFinished = FailedResult

/** The other names the code reads UpdateManager's state flow by. */
val UpdateManager._state get() = stateFlow
val UpdateManager.progress get() = stateFlow

/** The state flow's own set: a null [expected] sets [value] unconditionally, as `value = ` does. */
fun <T> MutableStateFlow<T>.updateState(expected: T?, value: T): Boolean =
    if (expected == null) {
        this.value = value
        true
    } else {
        compareAndSet(expected, value)
    }
