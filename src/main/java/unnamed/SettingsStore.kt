package unnamed

import java.io.File
import java.io.IOException
import java.util.Properties
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The app's preferences store: one file of string preferences, read once into memory and written
 * through on each edit. Its [data] flow is SyncCoroutine.loadSettings; the connection to the file
 * is opened on the first read by DataStoreInitializer, which allows one active store per file.
 * The store ends with its [scope].
 */
class ManifestSource(produceFile: () -> File, @JvmField val scope: CoroutineScope) {
    /** Where the file comes from and how its coordinator is made. */
    @JvmField
    val fileStorage = SettingsFileStorage({ FileWriteCoordinator() }, produceFile)

    /** The connection to the file (a [SettingsFileConnection]), opened once. */
    @JvmField
    val connection: Lazy<Any?> = lazy(DataStoreInitializer(this, 0))

    private val coordinator by lazy { DataStoreInitializer(this, 1).invoke() as FileWriteCoordinator }

    /** The in-memory copy: unread, read (with the write version), failed, or ended. */
    val state = SettingsState()

    /** Collectors streaming later values right now. */
    val collectors = AtomicInteger()

    /** Every value of the store: the current one, then each later one until the store ends. */
    val data: Flow<MutablePreferences> = flow<Any?> { SyncCoroutine.loadSettings(this@ManifestSource, this) }.map { it as MutablePreferences }

    /** The two codes as the store holds them. */
    val codes: Flow<StateValue> = data.map { StateValue(it[SCHOOL_CODE], it[DEVICE_CODE]) }

    init {
        // The store ends with its scope: collectors stop and the file is free for another store.
        scope.coroutineContext[Job]!!.invokeOnCompletion {
            state.value = SettingsEmpty
            if (connection.isInitialized()) (connection.value as SettingsFileConnection).close()
        }
    }

    /** The state to start from: the file is read (again after a failure) under the write lock. */
    suspend fun produceSnapshot(): StatusValue {
        if (needsRead()) coordinator.lock { if (needsRead()) load() }
        return state.value
    }

    private fun needsRead() = state.value.let { it is SettingsUnread || it is SettingsFailure }

    private fun load() {
        state.value = try {
            SettingsSuccess((connection.value as SettingsFileConnection).read(), coordinator.version.get())
        } catch (e: IOException) {
            SettingsFailure(e)
        }
    }

    fun onCollectStarted() {
        collectors.incrementAndGet()
    }

    fun onCollectFinished() {
        collectors.decrementAndGet()
    }

    /** Changes a copy of the current preferences, writes it to the file, then publishes it. */
    suspend fun edit(transform: suspend (MutablePreferences) -> Unit): MutablePreferences = withContext(scope.coroutineContext) {
        produceSnapshot()
        coordinator.lock {
            when (val current = state.value) {
                is SettingsSuccess -> {
                    val updated = current.value.copy()
                    transform(updated)
                    (connection.value as SettingsFileConnection).write(updated)
                    state.value = SettingsSuccess(updated, coordinator.version.incrementAndGet())
                    updated
                }
                is SettingsFailure -> throw current.cause
                else -> throw IOException("The store has ended")
            }
        }
    }

    /** Suspends until the preferences have been read (a read failure is thrown). */
    suspend fun awaitReady() {
        data.first()
    }

    /** Stores the two verified codes. */
    suspend fun sync(school: String, device: String) {
        @Suppress("UNCHECKED_CAST")
        edit(PlaylistUpdateContinuation(school, device, null, 0) as suspend (MutablePreferences) -> Unit)
    }

    companion object {
        /** The school code's key. */
        @JvmField
        val SCHOOL_CODE = PreferenceKey("school_code")

        /** The device code's key. */
        @JvmField
        val DEVICE_CODE = PreferenceKey("device_code")
    }
}

/** A store whose readiness an action waits for. */
typealias PreferenceStore = ManifestSource

/** The settings store's in-memory state, as a value and as the flow that collectors follow. */
class SettingsState {
    val flow = MutableStateFlow<StatusValue>(SettingsUnread)

    var value: StatusValue
        get() = flow.value
        set(value) {
            flow.value = value
        }
}

/** A state of the settings store's in-memory copy. */
sealed interface StatusValue

/** Not read yet; firstValidSuspend's "nothing known" value. */
object SettingsUnread : StatusValue

typealias DefaultStatusValue = SettingsUnread

/** Half-read: the store never publishes it (a read is published whole), so a snapshot in it is a bug. */
object SettingsInitializing : StatusValue

/** Read; [version] counts the writes, so an equal state is the same write. */
data class SettingsSuccess(val value: MutablePreferences, val version: Int) : StatusValue

/** The file could not be read; the next read tries again. */
class SettingsFailure(val cause: Throwable) : StatusValue

/** The store has ended. */
object SettingsEmpty : StatusValue

/** The two codes; polling needs both. */
data class StateValue(val schoolCode: String?, val deviceCode: String?) {
    val hasCodes: Boolean
        get() = !schoolCode.isNullOrBlank() && !deviceCode.isNullOrBlank()
}

/** A preference key (string values). */
class PreferenceKey(@JvmField val name: String)

/** String preferences, the store's value; [set] sets one, as an edit does. */
class MutablePreferences(@JvmField val map: MutableMap<String, String>) {
    operator fun get(key: PreferenceKey): String? = map[key.name]

    fun set(key: PreferenceKey, value: String) {
        map[key.name] = value
    }

    fun copy() = MutablePreferences(LinkedHashMap(map))
}

/** The store's file: [produceFile] gives it, [coordinatorProducer] makes the coordinator for it; [activePaths] holds the active paths. */
class SettingsFileStorage(@JvmField val coordinatorProducer: (File) -> FileWriteCoordinator, @JvmField val produceFile: () -> File) {
    companion object {
        @JvmField
        val activePaths: MutableSet<String> = HashSet()

        /** Guards [activePaths]. */
        @JvmField
        val activePathsLock = Any()
    }
}

/** Coordinates writes to one file: one writer at a time, and a version bumped by each write. */
class FileWriteCoordinator {
    private val mutex = Mutex()

    val version = AtomicInteger()

    suspend fun <T> lock(block: suspend () -> T): T = mutex.withLock { block() }
}

/** An open connection to the store's [file]; [onClose] releases the file when it closes. */
class SettingsFileConnection(@JvmField val file: File, @JvmField val coordinator: FileWriteCoordinator, @JvmField val onClose: () -> Any?) {
    /** A missing file is an empty store. */
    fun read(): MutablePreferences {
        val properties = Properties()
        if (file.exists()) file.inputStream().use { properties.load(it) }
        return MutablePreferences(properties.stringPropertyNames().associateWithTo(LinkedHashMap()) { properties.getProperty(it) })
    }

    /** Written to a scratch file and renamed over the old one, so a crash never leaves half a file. */
    fun write(preferences: MutablePreferences) {
        val properties = Properties()
        properties.putAll(preferences.map)
        file.parentFile?.mkdirs()
        val scratch = File(file.path + ".tmp")
        scratch.outputStream().use {
            properties.store(it, null)
            it.fd.sync()
        }
        if (!scratch.renameTo(file)) throw IOException("Unable to rename $scratch to $file")
    }

    fun close() {
        onClose()
    }
}
