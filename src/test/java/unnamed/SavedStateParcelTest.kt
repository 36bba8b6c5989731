/*
 * Runs under Robolectric so that real Bundle, Parcel, Intent and MotionEvent classes are
 * available. One test checks that a binder is decoded only through a bundle-backed decoder, with
 * distinct errors for a missing key and for a foreign decoder. Another checks that an activity
 * result prints its code and survives a parcel round trip. A third feeds motion events through a
 * channel and checks the pressed and released states reported by the pointer collector.
 */
package unnamed

import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import android.view.MotionEvent
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.modules.EmptySerializersModule
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SavedStateParcelTest {
    @Test
    fun binderIsDecodedOnlyFromABundle() {
        val binder = Binder()
        // The decoder reads the bundle entry named by its mutable key, and decodeBinder returns
        // the very Binder that was stored there.
        val decoder = BundleDecoder(Bundle().apply { putBinder("b", binder) }).apply { key = "b" }
        assertSame(binder, BinderSerializer.decodeBinder(decoder))
        // Once the key names no entry, decoding fails with IllegalArgumentException rather than
        // returning null.
        decoder.key = "a"
        fun failure(d: ValueDecoder) = assertThrows(IllegalArgumentException::class.java) { BinderSerializer.decodeBinder(d) }.message!!
        assertTrue(failure(decoder).startsWith("No valid saved state was found for the key 'a'."))
        // A decoder that is not bundle-backed is refused whatever it contains.
        val other = object : AbstractDecoder(), ValueDecoder {
            override val serializersModule = EmptySerializersModule()
            override fun decodeElementIndex(descriptor: SerialDescriptor) = -1
        }
        assertTrue(failure(other).startsWith("Cannot deserialize android.os.IBinder with "))
    }

    @Test
    fun activityResultTextAndParcel() {
        // Result code -1 prints as RESULT_OK, and any other code prints as its number.
        assertEquals("ActivityResult{resultCode=RESULT_OK, data=null}", ActivityResult(null, -1).toString())
        assertEquals("ActivityResult{resultCode=7, data=null}", ActivityResult(null, 7).toString())

        for (data in listOf(null, Intent("act").putExtra("k", 3))) {
            val parcel = Parcel.obtain()
            ActivityResult(data, 5).writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            // The parcel holds the result code, then a 0 or 1 that tells whether an Intent
            // follows.
            assertEquals(listOf(5, if (data == null) 0 else 1), listOf(parcel.readInt(), parcel.readInt()))
            parcel.setDataPosition(0)
            val back = ActivityResult.CREATOR.createFromParcel(parcel)
            // Reading back consumes the parcel exactly: the position ends at dataSize.
            assertEquals(listOf(5, data?.action, data?.getIntExtra("k", 0), parcel.dataSize()),
                listOf(back.resultCode, back.data?.action, back.data?.getIntExtra("k", 0), parcel.dataPosition()))
            parcel.recycle()
        }
    }

    @Test
    fun stateCollectorReportsPressedUntilTheGestureEnds() = runBlocking {
        val events = Channel<MotionEvent>(Channel.UNLIMITED)
        val pointer = object : AwaitPointerEventScope {
            // Every wait must ask for the Initial pass, or the collector fails.
            override suspend fun awaitPointerEvent(pass: DispatchPass): MotionEvent = events.receive().also { assertEquals(DispatchPass.Initial, pass) }
        }
        val states = mutableListOf<Boolean>()
        // The collector runs in a child coroutine on the runBlocking thread and suspends on the
        // channel between events.
        val collecting = launch { pointer.collectStates { states += it } }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP))
            events.send(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        // yield lets the collector run, because it shares this single thread with the sender.
        while (states.size < 3) yield()
        collecting.cancel()
        // DOWN and MOVE both report pressed, and UP reports released.
        assertEquals(listOf(true, true, false), states)
    }
}
