/*
 * Robolectric tests of typeface creation. createNamed maps a weight onto a sans-serif family
 * suffix plus a style. createDefault returns the platform's default typefaces. family reads the
 * family name that Robolectric's typeface shadow recorded, together with the resulting style.
 * FontWeightBucketTest pins the weights at the edge of each bucket.
 */
package unnamed

import android.graphics.Typeface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

private val fonts = AndroidFontResolver(0.toByte())
private fun family(weight: Int, style: Int = 0) =
    fonts.createNamed(GenericFontFamily("sans-serif"), FontWeight(weight), style).let { shadowOf(it).fontDescription.familyName to it.style }

/** Typefaces: the weight's family, or plain sans-serif. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FontResolverTest {
    @Test
    fun picksTheWeightsFamily() {
        assertEquals("sans-serif-thin" to Typeface.ITALIC, family(100, 1))
        assertSame(Typeface.DEFAULT, fonts.createDefault(FontWeight.NORMAL, 0))
        // Weight 700 with style 1 gives the platform's shared bold-italic default, the same
        // instance.
        assertSame(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC), fonts.createDefault(FontWeight(700), 1))
    }

    @Test
    @Config(shadows = [NoThinTypeface::class])
    fun fallsBackWhenThePlatformLacksTheFamily() = assertEquals("sans-serif" to 0, family(100))
}

@RunWith(ParameterizedRobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FontWeightBucketTest(private val weight: Int, private val suffix: String, private val style: Int) {
    companion object {
        /**
         * Bucket edges: 1–199 thin, 200–399 light, 400 plain, 500 medium, 600–799 plain with style
         * 1, and 800 up to 1000 black with style 1.
         */
        @JvmStatic
        @Parameters(name = "{0}")
        fun cases() = listOf(
            arrayOf(1, "-thin", 0), arrayOf(199, "-thin", 0), arrayOf(200, "-light", 0), arrayOf(399, "-light", 0),
            arrayOf(400, "", 0), arrayOf(500, "-medium", 0), arrayOf(600, "", 1), arrayOf(799, "", 1),
            arrayOf(800, "-black", 1), arrayOf(1000, "-black", 1),
        )
    }

    @Test
    fun bucket() = assertEquals("sans-serif$suffix" to style, family(weight))
}
