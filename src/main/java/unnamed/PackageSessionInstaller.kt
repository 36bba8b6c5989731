package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.os.Build
import java.io.File
import java.security.DigestInputStream
import java.security.MessageDigest

/** A package and version: the running app's, or an APK file's. */
data class CurrentVersion(val packageName: String, val versionCode: Long) {
    companion object {
        @JvmStatic
        fun of(info: PackageInfo) = CurrentVersion(info.packageName, info.longVersionCode)
    }
}

/** The folder the APK is downloaded to, and the free space there. */
class StorageProvider(private val context: Context, @JvmField val directory: File) {
    fun freeBytes(): Long = directory.usableSpace

    /** Clears the app's cached files when [required] bytes do not fit; what stays short is left to the free-space check. */
    fun ensureSpace(required: Long) {
        if (freeBytes() < required) context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}

typealias DownloadClock = StorageProvider

/** The update's preferences; UpdateRestarter reads the restart target from the same file. */
class PreferencesHolder(@JvmField val prefs: SharedPreferences) {
    fun clearRestartTarget() {
        prefs.edit().remove("restart_target_version_code").commit()
    }
}

/** The installer as UpdateManager is given it; the code casts it to PackageSessionInstaller. */
interface SessionInstaller

typealias PackageInstallerProvider = SessionInstaller
typealias PackageInstallerHolder = PackageSessionInstaller

enum class SessionStatus { Gone, InProgress, AwaitingUser }

/** Installs an APK through Android's PackageInstaller; the result comes to InstallResultReceiver. */
class PackageSessionInstaller(@JvmField val context: Context) : SessionInstaller {
    val packageInstaller: PackageInstaller get() = context.packageManager.packageInstaller

    fun readApkInfo(file: File): CurrentVersion = CurrentVersion.of(context.packageManager.getPackageArchiveInfo(file.path, 0)!!)

    /**
     * Streams [file] into a new session and commits it; [onSession] gets the session id first. The
     * streamed bytes must hash to [hash], else the session is abandoned as a corrupted file.
     */
    fun install(file: File, hash: ByteArray, onSession: (Int) -> Unit) {
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        params.setAppPackageName(context.packageName)
        params.setSize(file.length())
        val id = packageInstaller.createSession(params)
        onSession(id)
        packageInstaller.openSession(id).use { session ->
            try {
                val digest = MessageDigest.getInstance("SHA-256")
                session.openWrite("base.apk", 0, file.length()).use { out ->
                    DigestInputStream(file.inputStream(), digest).use { it.copyTo(out) }
                    session.fsync(out)
                }
                if (!digest.digest().contentEquals(hash)) throw DownloadException(CorruptedFile)
            } catch (e: Exception) {
                session.abandon()
                throw e
            }
            val intent = Intent("com.jalralix.signage.action.INSTALL_STATUS").setPackage(context.packageName)
            // The installer adds the status extras, so the intent must stay mutable.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0
            session.commit(PendingIntent.getBroadcast(context, id, intent, flags).intentSender)
        }
    }
}
