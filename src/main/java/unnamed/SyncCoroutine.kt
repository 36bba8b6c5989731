/*
 * Provides standalone suspend helpers for code verification, settings streaming, a periodic
 * manifest poll, preference-gated actions, callback-wrapped retries, per-slot flag reconciliation
 * and worker startup. The object holds no state; each function works only on the objects passed
 * in. authenticate clears the session's busy flag on every exit. refreshSessionLocked takes the
 * state's lock and then its guard, and keeps pending true until any change dispatch has finished.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.util.Log
import com.jalralix.signage.R
import java.util.concurrent.CancellationException
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

object SyncCoroutine {

    suspend fun authenticate(session: AuthSession, school: String, device: String) {
        try {
            val status = session.api.verify(school = school, device = device)
            // A reply is dropped if the session's school or device code changed during verify, so
            // it cannot authorize or show an error for codes that are no longer current.
            if (school != session.schoolCode.value || device != session.deviceCode.value) return
            when (status) {
                AuthResult.OK -> {
                    session.source.sync(school = school, device = device)
                    // authorized is set only after sync returns; if sync throws, the exception
                    // propagates and only the finally block runs.
                    session.authorized.value = true
                }
                AuthResult.SCHOOL_ERROR -> session.showError(R.string.auth_error_school)
                AuthResult.DEVICE_ERROR -> session.showError(R.string.auth_error_device)
                AuthResult.UNAVAILABLE -> session.showError(R.string.auth_error_unavailable)
            }
        } finally {
            // busy is cleared on every exit, including the early return and thrown exceptions.
            session.busy = false
        }
    }

    suspend fun loadSettings(source: ManifestSource, collector: FlowCollector<Any?>) {
        // The snapshot is produced in the source's own scope context, not the caller's.
        val snapshot = withContext(source.scope.coroutineContext) { source.produceSnapshot() }
        when (snapshot) {
            is SettingsSuccess -> collector.emit(snapshot.value)
            is SettingsUnread -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            is SettingsFailure -> throw snapshot.cause
            is SettingsEmpty -> return
            is SettingsInitializing -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            else -> throw NoWhenBranchMatchedException()
        }
        // Example: with snapshot Success(A) and a flow of Success(A), Success(B), Empty, the
        // leading A is dropped, B is emitted and collection stops at Empty. A Failure rethrows its
        // cause.
        collector.emitAll(
            source.state.flow
                .onStart { source.onCollectStarted() }
                .takeWhile { it !is SettingsEmpty }
                .dropWhile { it == snapshot }
                .map { if (it is SettingsFailure) throw it.cause else (it as SettingsSuccess).value }
                .onCompletion { source.onCollectFinished() }
        )
    }

    suspend fun collectWhen(context: CoroutineContext, flow: Flow<Any?>, callback: ValueCallback) {
        when (context) {
            // An empty context collects in the caller's context; any other context is switched to
            // for the whole collection.
            EmptyCoroutineContext -> flow.collect { callback.onValue(it) }
            else -> withContext(context) { flow.collect { callback.onValue(it) } }
        }
    }

    suspend fun pollLoop(scope: CoroutineScope, state: StateValue, ctx: ManifestContext) {
        // hasCodes is checked once, before the loop starts, and not on later cycles.
        if (!state.hasCodes) {
            Log.i("SktvSync", "School or device code is blank; polling is idle")
            return
        }

        Log.i("SktvSync", "School and device codes are present; polling loop is active")
        // The loop ends only when the scope stops being active. Every cycle, including a failed
        // one, is followed by a 300,000 ms (five-minute) delay.
        while (scope.isActive) {
            Log.i("SktvSync", "Syncing manifest")
            try {
                // orEmpty turns a null code or base URL into an empty string.
                ctx.syncer.syncPlaylist(
                    sessionToken = state.schoolCode.orEmpty(),
                    deviceId = state.deviceCode.orEmpty(),
                )
                ctx.syncer.setPlaylistId(playlist = ctx.config.baseUrl.orEmpty())
                Log.i("SktvSync", "Manifest sync cycle finished")
            } catch (cancel: CancellationException) {
                throw cancel
            } catch (error: Exception) {
                // Other exceptions are logged and reported, and polling continues with the next
                // delay.
                io.sentry.android.core.SentryLogcatAdapter.w("SktvSync", "Manifest sync cycle failed", error)
                ctx.reporter.reportError(
                    "manifest_sync_cycle_failed",
                    error.message,
                    error,
                )
            }
            delay(timeMillis = 300_000L)
        }
    }

    suspend fun refreshSource(scope: CoroutineScope, preferences: PreferenceStore, action: suspend CoroutineScope.() -> Unit) {
        // action runs on the given scope only after the preferences report ready.
        preferences.awaitReady()
        scope.action()
    }

    suspend inline fun runWithCallbacks(task: RetryTask, policy: TaskRetryPolicy) {
        try {
            // Both callbacks are optional. onComplete runs even if onStart or the policy throws.
            task.onStart?.invoke()
            policy.run(task = task)
        } finally {
            task.onComplete?.invoke()
        }
    }

    suspend fun refreshSessionLocked(repository: Repository, cache: SessionCache) {
        // Nothing is refreshed while the repository is stale.
        if (repository.isStale()) return
        val state = cache.state
        // The outer lock serializes whole refreshes. Only the inner guard covers the flag scan.
        state.lock.withLock {
            state.pending = true
            // Collect the per-slot transitions while holding the inner guard only
            val changes = state.guard.withLock {
                // This returns null, and so skips dispatch, when nothing has been marked dirty.
                // dirty is cleared before the scan starts.
                if (!state.dirty) return@withLock null
                state.dirty = false

                val changes = arrayOfNulls<Change>(state.counts.size)
                var modified = false
                for (index in state.counts.indices) {
                    // A slot is active when its count is positive. For example, counts [2, 0] with
                    // flags [false, false] give changes [ADD, NO_OP] and flags [true, false].
                    val active = state.counts[index] > 0L
                    if (active != state.flags[index]) {
                        state.flags[index] = active
                        changes[index] = if (active) Change.ADD else Change.REMOVE
                        modified = true
                    } else {
                        changes[index] = Change.NO_OP
                    }
                }

                // The result is null when no flag flipped, so arrays that hold only NO_OP are
                // never dispatched.
                if (modified) changes else null
            }

            try {
                if (changes != null && changes.isNotEmpty()) {
                    repository.dispatch(mode = Mode.IMMEDIATE) {
                        cache.notifyChanges(repository, changes)
                    }
                }
            } finally {
                // pending is reset even if dispatch or notifyChanges throws.
                state.pending = false
            }
        }
    }

    suspend fun runWorker(worker: WorkerHolder, env: WorkEnv, notifier: ForegroundNotifier): Any? {
        val spec = env.spec
        val context: Context = env.context
        // Below API 31 an expedited worker's notifier is prepared on the main-thread executor before
        // work starts.
        if (spec.expedited && Build.VERSION.SDK_INT < 31) {
            withContext(env.fence.mainThreadExecutor.asCoroutineDispatcher()) {
                notifier.prepare(context, worker, spec)
            }
        }
        WorkLogger.get().debug(WorkerTask.TAG, "Starting work for ${spec.id}")
        val future = worker.startWork()
        // The result comes from WorkerTask.awaitResult waiting on the future that startWork
        // returned.
        return WorkerTask.awaitResult(future, worker)
    }
}
