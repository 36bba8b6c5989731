package unnamed

import android.net.Uri
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** What the player screen follows: the downloaded rows and the stored codes. */
class PlayerScreenSources(@JvmField val videos: Flow<List<LocalItem>>, @JvmField val codes: Flow<StateValue>)

/** The player screen's state: the media items it can play, and the stored codes. */
class PlayerScreenState {
    @JvmField
    val items = MutableStateFlow(ArrayList<MediaItem>())

    @JvmField
    val codes = MutableStateFlow(StateValue(null, null))
}

/**
 * The player screen's two collectors: kind 1 turns the downloaded rows into media items (the
 * playable rows, in row order, each keyed by its item key, playing its file), kind 2 follows the
 * stored codes. A lambda made afresh has no completion, so the one passed is not kept.
 */
class PlayerSourceCollector(private val source: PlayerScreenSources, private val holder: PlayerScreenState, completion: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 1.toByte()) {
            source.videos.collect { rows ->
                holder.items.value = rows.filter { playable.invoke(it) as Boolean }
                    .mapTo(ArrayList()) { MediaItem(key.invoke(it) as String, Uri.fromFile(File(it.localPath!!))) }
            }
        } else {
            source.codes.collect { holder.codes.value = it }
        }
    }

    private companion object {
        val playable = TypeConverter(1)
        val key = TypeConverter(2)
    }
}
