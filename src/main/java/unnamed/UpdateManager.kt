/*
 * Drives an in-app update through check, download, install and session monitoring, publishing each
 * step to stateFlow. onUpdateCheck either offers an update as Available or, for forced ones, calls
 * startInstall, whose job runs downloadApk then installApk. Failures go through onDownloadFailed
 * or onInstallFailed, which log analytics and hand off to emitDownloadFinished, and that schedules
 * a retry for forced updates. installApk keeps the installer's sessionId and a restart target in
 * preferences, and pollSessionStatus checks that session. The state itself is the guard: checks
 * skip work while Downloading or Installing, and delayed tasks act only if the state they saw is
 * still current.
 */
package unnamed

import android.app.admin.DevicePolicyManager
import android.content.Intent
import android.os.Build
import android.provider.Settings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

class UpdateManager(
    val updateRepository: Dispatcher,
    val downloader: DownloadRetrier,
    @JvmField
    val packageInstaller: PackageInstallerProvider,
    val timeProvider: StorageProvider,
    val settingsProvider: SettingsProvider,
    @JvmField
    val preferences: PreferencesHolder,
    val currentVersion: CurrentVersion,
    @JvmField
    val analytics: Handler,
    @JvmField
    val scope: CoroutineScope,
    baseDispatcher: CoroutineDispatcher,
) {
    /**
     * A parallelism of one keeps the retry timer and install jobs from running in parallel, though
     * they may interleave at suspension points.
     */
    @JvmField
    val dispatcher: CoroutineDispatcher = baseDispatcher.limitedParallelism(1)
    @JvmField
    val stateFlow = MutableStateFlow<StateFlowValue>(Idle)
    val state = stateFlow.asStateFlow()
    @JvmField
    var downloadJob: Job? = null
    @JvmField
    var installJob: Job? = null
    @JvmField
    var monitorJob: Job? = null
    val isStarted = AtomicBoolean(false)
    @Volatile
    @JvmField
    var sessionId: Int? = null
    @JvmField
    var pendingIntent: Intent? = null
    @JvmField
    var installedVersionCode: Long? = null

    suspend fun onUpdateCheck() {
        val state = stateFlow.value
        if (state is Downloading || state is Installing) {
            return
        }
        val result = updateRepository.checkForUpdate()
        // Read again because checkForUpdate suspends, and a download or install may have started
        // in the meantime.
        val s = stateFlow.value
        if (s is Downloading || s is Installing) return
        when (result) {
            is Pending -> {
                val update = result.update
                val currentActive = s.update
                // An update identical to the one already in state, per isSameUpdate, leaves
                // everything untouched, so repeated checks restart nothing.
                if (currentActive != null && isSameUpdate(currentActive, update)) return
                if (!update.isForced() && update.versionCode == installedVersionCode) {
                    if (s !is Idle) stateFlow.value = Idle
                    return
                }
                analytics.logEvent("update_available", buildAnalyticsParams(update))
                if (update.isForced()) {
                    startInstall(update, isResume = false)
                } else {
                    downloadJob?.cancel()
                    stateFlow.value = Available(update)
                }
            }
            // No update: drop any held update back to Idle and cancel a pending retry; Downloading
            // and Installing returned earlier, so installJob is never touched here.
            Unknown, Finished -> {
                if (s !is Idle) {
                    downloadJob?.cancel()
                    stateFlow.value = Idle
                }
                return
            }
            is Failed -> onCheckFailed(result.error)
        }
    }

    /**
     * Each InProgress event replaces the state with fresh byte counts; the file comes only from
     * Completed, and if several arrive the last wins.
     */
    suspend fun downloadApk(update: DownloadRequest): File {
        var downloadedFile: File? = null
        downloader.download(update).collect { progress ->
            when (progress) {
                is DownloadProgress.InProgress ->
                    stateFlow.value = Downloading(update, progress.downloadedBytes, progress.totalBytes, progress.bytesPerSecond)
                is DownloadProgress.Completed -> downloadedFile = progress.file
            }
        }
        // A flow that ends without Completed becomes a DownloadException, which startInstall
        // reports as a download failure.
        return downloadedFile ?: throw DownloadException(DownloadFailed("Download finished without file"))
    }

    fun emitDownloadFinished(update: DownloadRequest, error: ErrorDetail) {
        val failed = DownloadFinished(update, error)
        stateFlow.value = failed
        if (update.isForced()) {
            downloadJob?.cancel()
            // Forced updates are retried a minute later, as long as nothing else changed the state
            downloadJob = scope.launch(dispatcher) {
                delay(60000L)
                // The identity check means any later state write, even an equal DownloadFinished,
                // stops the retry; startInstall still runs to its end although it cancels this
                // very job, since it never suspends.
                if (stateFlow.value === failed) startInstall(update, isResume = true)
            }
        }
    }

    /**
     * Forgets the tracked session and stops its monitor; stateFlow and the restart target are left
     * for callers to handle.
     */
    fun reset() {
        sessionId = null
        pendingIntent = null
        monitorJob?.cancel()
        monitorJob = null
    }

    suspend fun installApk(update: DownloadRequest, file: File) {
        val installer = packageInstaller as PackageInstallerHolder
        val expected = runCatching { installer.readApkInfo(file) }.getOrNull()
        // The APK must name this app's package, carry exactly the announced versionCode and be
        // newer than the running build: update 42 over current 41 passes, over current 42 it fails
        // with code 4. Rejected files are deleted.
        if (expected == null || expected.packageName != currentVersion.packageName || expected.versionCode != update.versionCode || expected.versionCode <= currentVersion.versionCode) {
            file.delete()
            val detail = if (expected != null) "${expected.packageName}:${expected.versionCode}" else "unreadable"
            onInstallFailed(update, InstallFailed(4, "APK mismatch: $detail"))
            return
        }
        val context = installer.context
        // Below API 29 installing is always treated as possible; from 29 on it needs device-owner
        // status or the overlay permission.
        val canInstall = if (Build.VERSION.SDK_INT >= 29) {
            val owner = context.getSystemService(DevicePolicyManager::class.java)
            (owner != null && owner.isDeviceOwnerApp(context.packageName)) || Settings.canDrawOverlays(context)
        } else {
            true
        }
        stateFlow.value = Installing(update, canInstall, null, false)
        val params = buildAnalyticsParams(update)
        val dpm = context.getSystemService(DevicePolicyManager::class.java)
        val silent = dpm != null && dpm.isDeviceOwnerApp(context.packageName)
        analytics.logEvent("update_install_started", params + ("silent" to silent))
        // commit writes the restart target synchronously before installing; every failure path
        // below clears it, cancellation included before rethrowing, so it stays only when install
        // returns normally.
        preferences.prefs.edit().putLong("restart_target_version_code", update.versionCode).commit()
        try {
            val hash = Sha256Hex.parseSha256Hex(update.sha256, false) ?: throw DownloadException(CorruptedFile)
            installer.install(file, hash) { id -> sessionId = id }
        } catch (e: CancellationException) {
            preferences.clearRestartTarget()
            throw e
        } catch (e: DownloadException) {
            preferences.clearRestartTarget()
            onInstallFailed(update, mapRetryError(update, e.error))
        } catch (e: Exception) {
            preferences.clearRestartTarget()
            onInstallFailed(update, InstallFailed(1, e.message))
        }
    }

    /**
     * Installer code 6 becomes NotEnoughSpace asking for twice the update size, e.g. 150 MB needs
     * 300 MB; free space that cannot be read counts as 0. Other errors pass through.
     */
    fun mapRetryError(update: DownloadRequest, error: ErrorDetail): ErrorDetail =
        if (error is InstallFailed && error.code == 6) {
            val requiredBytes = update.sizeBytes * 2L
            val availableBytes = runCatching { timeProvider.freeBytes() }.getOrDefault(0L)
            NotEnoughSpace(requiredBytes, availableBytes)
        } else error

    fun onDownloadFailed(update: DownloadRequest, error: ErrorDetail, cause: Exception) {
        io.sentry.android.core.SentryLogcatAdapter.e("SktvUpdate", "Update download failed: $error", cause)
        val params = buildAnalyticsParams(update)
        val msg = errorMessage(error)
        analytics.logEvent("update_download_failed", params + ("error" to msg))
        emitDownloadFinished(update, error)
    }

    fun onInstallFailed(update: DownloadRequest, error: ErrorDetail) {
        io.sentry.android.core.SentryLogcatAdapter.e("SktvUpdate", "Update install failed: $error")
        val params = buildAnalyticsParams(update)
        val msg = errorMessage(error)
        analytics.logEvent("update_install_failed", params + ("error" to msg))
        emitDownloadFinished(update, error)
    }

    fun onCheckFailed(error: Throwable) {
        io.sentry.android.core.SentryLogcatAdapter.e("SktvUpdate", "Update check failed", error)
        analytics.reportError("update_check_failed", error.message, error)
    }

    /**
     * Cancels both the retry timer and any earlier run, resets progress to zero of sizeBytes, then
     * downloads and installs inside installJob.
     */
    fun startInstall(update: DownloadRequest, isResume: Boolean) {
        downloadJob?.cancel()
        installJob?.cancel()
        stateFlow.value = Downloading(update, 0L, update.sizeBytes, 0L)
        installJob = scope.launch(dispatcher) {
            try {
                val file = downloadApk(update)
                installApk(update, file)
            } catch (e: CancellationException) {
                throw e
            } catch (e: DownloadException) {
                onDownloadFailed(update, e.error, e)
            } catch (e: Exception) {
                onDownloadFailed(update, DownloadFailed(e.toString()), e)
            }
        }
    }

    /**
     * Waits 10 seconds, then acts only if the same session is still installing. An active session
     * is left alone with no further check, and an inactive one marks the state as awaiting the
     * user. One the installer no longer knows gets 60 more seconds before being reported as
     * InstallCancelled.
     */
    suspend fun pollSessionStatus(id: Int) {
        delay(10000L)
        if (stateFlow.value !is Installing || sessionId != id) return
        val installer = packageInstaller as PackageInstallerHolder
        val info = runCatching { installer.packageInstaller.getSessionInfo(id) }.getOrNull()
        val status = when {
            info == null -> SessionStatus.Gone
            info.isActive -> SessionStatus.InProgress
            else -> SessionStatus.AwaitingUser
        }
        when (status) {
            SessionStatus.Gone -> delay(60000L)
            SessionStatus.AwaitingUser -> {
                stateFlow.value = (stateFlow.value as Installing).copy(awaitingUser = true)
                return
            }
            SessionStatus.InProgress -> return
        }
        // Rechecked after the wait because state or session may have moved on; reset runs first so
        // the stale id cannot match again.
        if (stateFlow.value is Installing && sessionId == id) {
            val current = stateFlow.value as Installing
            reset()
            preferences.clearRestartTarget()
            onInstallFailed(current.update, InstallCancelled)
        }
    }

    companion object {
        /**
         * The when has no else, so each new ErrorDetail kind needs a branch; DownloadFailed and
         * InstallFailed texts are cut to 200 characters.
         */
        fun errorMessage(error: ErrorDetail): String = when (error) {
            NetworkError -> "no_connection"
            is NotEnoughSpace -> "not_enough_space"
            CorruptedFile -> "corrupted_file"
            is DownloadFailed -> "download_failed: ${error.reason}".take(200)
            InstallCancelled -> "install_cancelled"
            is InstallFailed -> "install_failed ${error.code}: ${error.message ?: ""}".take(200)
            is VerificationFailed -> "verification_failed ${error.reason}"
        }

        /**
         * versionName and sizeBytes are not compared, so requests differing only there count as
         * the same update.
         */
        fun isSameUpdate(a: DownloadRequest, b: DownloadRequest): Boolean =
            a.versionCode == b.versionCode && a.sha256 == b.sha256 && a.downloadUrl == b.downloadUrl && a.updateType == b.updateType

        @JvmStatic
        fun buildAnalyticsParams(update: DownloadRequest): Map<String, Any?> =
            mapOf(
                "version_code" to update.versionCode,
                "version_name" to update.versionName,
                "update_type" to update.updateType.name.lowercase()
            )
    }
}
