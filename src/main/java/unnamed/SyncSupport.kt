package unnamed

import android.content.Context
import androidx.room.Transactor
import androidx.room.useWriterConnection
import androidx.sqlite.execSQL
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.awaitWithin
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.work.impl.utils.workForeground
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** The server's answer to a pair of codes. */
enum class AuthResult { OK, SCHOOL_ERROR, DEVICE_ERROR, UNAVAILABLE }

/**
 * The code-entry session: the codes as typed now, the server that verifies them and the settings
 * store that keeps verified ones; [error] is the message shown for the last failed attempt.
 */
class AuthSession(
    @JvmField val api: ManifestApi,
    @JvmField val source: ManifestSource,
    private val context: Context,
) {
    val schoolCode = MutableStateFlow("")
    val deviceCode = MutableStateFlow("")
    val authorized = MutableStateFlow(false)
    val error = MutableStateFlow<String?>(null)

    @Volatile
    var busy = false

    fun showError(resId: Int) {
        error.value = context.getString(resId)
    }
}

/** What the poll loop works with: the manifest repository, the sync settings and the analytics sink. */
class ManifestContext(@JvmField val syncer: ManifestRepository, @JvmField val config: SyncSettings, @JvmField val reporter: Handler) {
    /** Polls with the codes [store] holds, restarting on each change (the loop reads its codes once). */
    fun startPolling(store: ManifestSource): Job = store.scope.launch {
        store.codes.distinctUntilChanged().collectLatest { codes -> coroutineScope { SyncCoroutine.pollLoop(this, codes, this@ManifestContext) } }
    }
}

/** Takes each value a collection hands on. */
fun interface ValueCallback {
    fun onValue(value: Any?)
}

/** A task run under a retry policy, with callbacks around the whole run. */
class RetryTask(
    @JvmField val onStart: (() -> Unit)?,
    @JvmField val onComplete: (() -> Unit)?,
    @JvmField val block: suspend () -> Unit,
)

/** Runs a task up to [attempts] times, waiting [delayMillis] after each failed attempt; the last failure is thrown. */
class TaskRetryPolicy(private val attempts: Int, private val delayMillis: Long) {
    suspend fun run(task: RetryTask) {
        repeat(attempts - 1) {
            try {
                return task.block()
            } catch (cancel: CancellationException) {
                throw cancel
            } catch (error: Exception) {
                delay(delayMillis)
            }
        }
        task.block()
    }
}

typealias Mode = Transactor.SQLiteTransactionType

/** What a trigger sync does for one table. */
enum class Change { ADD, REMOVE, NO_OP }

/** The app's database as the change tracker syncs its triggers on it. */
class Repository(@JvmField val database: RoomDatabase) {
    /** A closed database has no triggers to sync. */
    fun isStale() = !database.isOpen

    suspend fun dispatch(mode: Mode, block: suspend () -> Unit) {
        database.useWriterConnection { it.withTransaction(mode) { block() } }
    }
}

/** Per-table observer counts and the tracked state last synced for them. */
class ObservedTables(size: Int) {
    /** Held for a whole sync pass, across its suspending dispatch. */
    val lock = PassLock()

    /** Guards [dirty], [counts] and [flags]. */
    val guard = ReentrantLock()

    @Volatile
    var pending = false
    var dirty = false
    val counts = LongArray(size)
    val flags = BooleanArray(size)
}

/** A coroutine lock (a lock held across suspension must not belong to a thread). */
class PassLock {
    @PublishedApi
    internal val mutex = Mutex()

    suspend inline fun <T> withLock(action: () -> T): T = mutex.withLock(action = action)
}

/**
 * Tracks changes to the database's [tables]: a tracked table has triggers that mark it in the
 * temporary session_log table on every insert, update and delete.
 */
class SessionCache(@JvmField val tables: Array<String>) {
    val state = ObservedTables(tables.size)

    suspend fun notifyChanges(repository: Repository, changes: Array<Change?>) {
        RoomUtil.performSuspending(repository.database, false, false) { connection ->
            connection.execSQL("CREATE TEMP TABLE IF NOT EXISTS session_log (table_id INTEGER PRIMARY KEY, changed INTEGER NOT NULL DEFAULT 0)")
            changes.forEachIndexed { index, change ->
                for (operation in arrayOf("INSERT", "UPDATE", "DELETE")) {
                    val trigger = "`session_${tables[index]}_$operation`"
                    when (change) {
                        Change.ADD -> connection.execSQL(
                            "CREATE TEMP TRIGGER IF NOT EXISTS $trigger AFTER $operation ON `${tables[index]}` " +
                                "BEGIN INSERT OR REPLACE INTO session_log VALUES ($index, 1); END"
                        )
                        Change.REMOVE -> connection.execSQL("DROP TRIGGER IF EXISTS $trigger")
                        else -> Unit
                    }
                }
            }
        }
    }
}

typealias WorkerHolder = ListenableWorker

typealias WorkLogger = Logger

/** What a worker's run needs: the app context, the work's spec and the executors of WorkManager. */
class WorkEnv(@JvmField val context: Context, @JvmField val spec: WorkSpec, @JvmField val fence: TaskExecutor)

/** Puts an expedited worker in the foreground before it starts (below API 31). */
class ForegroundNotifier(private val updater: ForegroundUpdater, private val executor: TaskExecutor) {
    suspend fun prepare(context: Context, worker: ListenableWorker, spec: WorkSpec) {
        workForeground(context, spec, worker, updater, executor)
    }
}

object WorkerTask {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("WorkerWrapper")

    /** The worker's result; cancelling the wait stops the worker. */
    suspend fun awaitResult(future: ListenableFuture<ListenableWorker.Result>, worker: ListenableWorker) =
        future.awaitWithin(worker)
}
