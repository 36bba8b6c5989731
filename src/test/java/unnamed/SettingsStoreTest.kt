/*
 * Exercises a preferences store backed by files in a temporary folder. Each store gets its own Job
 * scope, and cancelling that scope ends its data stream and frees the file for a new store. The
 * tests cover streaming and writing the two codes, the rule of one active store per canonical
 * file, and how the data flow behaves when the read fails, when the state has ended, and when
 * initialization is still in progress.
 */
package unnamed

import java.io.File
import java.io.IOException
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class SettingsStoreTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The file is supplied lazily, and the fresh Job lets each test end a store without touching
     * others.
     */
    private fun store(file: File) = ManifestSource({ file }, CoroutineScope(Job()))

    /**
     * Returns the exception the block threw, or null if it finished.
     */
    private suspend fun failure(block: suspend () -> Unit) = runCatching { block() }.exceptionOrNull()

    @Test
    fun codesAreStreamedWrittenAndReadBack() = runBlocking {
        val file = File(folder.root, "settings.preferences")
        val source = store(file)
        val seen = Channel<StateValue>(Channel.UNLIMITED)
        val collector = launch { source.codes.collect { seen.send(it) } }
        // Before anything is written both codes are null.
        assertEquals(StateValue(null, null), seen.receive())

        source.edit {
            it.set(ManifestSource.SCHOOL_CODE, "north")
            it.set(ManifestSource.DEVICE_CODE, "screen-1")
        }
        assertEquals(StateValue("north", "screen-1"), seen.receive())
        // The edit that sets two keys yields a single emission, not one per key.
        assertTrue(seen.tryReceive().isFailure)

        // The stream ends with the store, which frees the file for the next store.
        source.scope.cancel()
        collector.join()
        val next = store(file)
        var ready = false
        // ready is already true when the call returns, so the action runs only after the new store
        // has read the file.
        SyncCoroutine.refreshSource(this, next) { ready = true }
        assertTrue(ready)
        assertEquals(StateValue("north", "screen-1"), next.codes.first())
    }

    @Test
    fun oneActiveStorePerFile() = runBlocking {
        File(folder.root, "sub").mkdir()
        // The path goes through "sub/.." yet has the same canonical path as below, and this store
        // stays active because its scope is never cancelled.
        store(File(folder.root, "sub/../one.preferences")).data.first()

        // A second store on the same canonical file fails at its first read.
        val error = failure { store(File(folder.root, "one.preferences")).data.first() }
        val path = File(folder.root, "one.preferences").canonicalPath
        assertTrue(error!!.message!!.startsWith("There are multiple DataStores active for the same file: $path. You should either"))
    }

    @Test
    fun snapshotStates() = runBlocking {
        // A read failure (the file is a folder) is thrown, and the action waiting for it never runs.
        val unreadable = store(folder.newFolder("dir.preferences"))
        var ran = false
        assertTrue(failure { SyncCoroutine.refreshSource(this, unreadable) { ran = true } } is IOException)
        assertFalse(ran)

        // An ended store gives no value; a half-read snapshot is a bug.
        val ended = store(File(folder.root, "ended.preferences")).apply { state.value = SettingsEmpty }
        // toList completes empty, so the ended flow finishes instead of suspending.
        assertEquals(emptyList<MutablePreferences>(), ended.data.toList())
        val reading = store(File(folder.root, "reading.preferences")).apply { state.value = SettingsInitializing }
        assertTrue(failure { reading.data.first() }!!.message!!.startsWith("This is a bug in DataStore."))
    }
}
