/*
 * Checks that PlaybackParameters refuses a zero or negative speed or pitch, gives its speed as a
 * whole number per thousand, and compares, hashes and prints by its exact float values.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// PlaybackParameters reads the device's Build fields.
@RunWith(RobolectricTestRunner::class)
class PlaybackParametersTest {
    @Test
    fun speedAndPitchArePositiveScaledAndCompared() {
        for ((speed, pitch) in listOf(0f to 1f, 1f to 0f, -1f to 1f, 1f to -0.5f)) {
            assertThrows(IllegalArgumentException::class.java) { PlaybackParameters(speed, pitch) }
        }
        // scaledUserSpeed is the speed per thousand as an Int: 1.5 gives 1500, one third gives 333
        // and 1 gives 1000.
        assertEquals(listOf(1500, 333, 1000), listOf(1.5f, 1f / 3, 1f).map { PlaybackParameters(it, 1f).scaledUserSpeed })
        val fast = PlaybackParameters(1.5f, 0.8f)
        assertEquals(fast, PlaybackParameters(1.5f, 0.8f))
        assertEquals(fast.hashCode(), PlaybackParameters(1.5f, 0.8f).hashCode())
        // Equality is exact, so a pitch that differs by 0.0000001 already makes the two unequal.
        assertNotEquals(fast, PlaybackParameters(1.5f, 0.8000001f))
        assertNotEquals(fast, PlaybackParameters(0.8f, 1.5f))
        assertEquals(PlaybackParameters(1f, 1f), PlaybackParameters.DEFAULT)
        // toString prints each value with two decimals.
        assertEquals("PlaybackParameters(speed=1.50, pitch=0.80)", fast.toString())
    }
}
