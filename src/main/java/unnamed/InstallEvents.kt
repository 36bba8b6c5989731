package unnamed

import android.content.Intent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** The install status events the app holds: InstallResultReceiver sends, the update code receives. */
class InstallEvents {
    @JvmField val channel = EventChannel()
}

/** An unbounded channel: send never blocks or fails, and each event is received once, in order. */
class EventChannel {
    private val queue = Channel<Any>(Channel.UNLIMITED)

    fun send(event: Any) {
        queue.trySend(event)
    }

    val events: Flow<Any> get() = queue.receiveAsFlow()
}

data class InstallSucceeded(@JvmField val sessionId: Int)

/** The installer waits for the user to confirm through the intent. */
data class UserActionRequired(@JvmField val intent: Intent, @JvmField val sessionId: Int)
