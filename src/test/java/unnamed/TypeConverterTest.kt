/*
 * Checks TypeConverter, which picks one conversion by its byte kind and applies it to the given
 * value. Saved annotated text, indents and ranges are rebuilt from nested lists whose entries are
 * read by position, and missing required entries throw. Other kinds list the text-processing
 * activities the app may use, fill semantics properties, refresh a host view once it is attached,
 * build keyframes, return a shared empty list, and test whether a local item can be played. Each
 * test calls convert with the kind number and checks the returned value or the mutated argument.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Builds a converter for the kind and applies it once to value.
 */
private fun convert(kind: Int, value: Any?) = TypeConverter(kind.toByte()).invoke(value)

/** TypeConverter's kinds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TypeConverterTest {
    // A saved span style is a 14-entry list read by position, so the order of entries matters.
    private val span = listOf(0xFF0000FF.toInt(), listOf(16f, TextUnitType.SP), 700, 1, null, -1, "smcp", false,
        0.5f, listOf(1.5f, 0.25f), null, false, 1, listOf(false, listOf(2f, 3f), 4f))

    @Test
    fun restoresSavedText() {
        // The link holds a URL and four styles, the first and last of them given.
        val link = listOf("https://a.b", listOf(span, false, null, span))
        // Each range is saved as a type name, an item, a start, an end and a tag.
        val text = convert(15, listOf("Hello world", listOf(listOf("Span", span, 0, 5, ""), listOf("Link", link, 6, 11, "url")))) as AnnotatedTextValue
        assertEquals("Hello world", text.text)
        val (bold, url) = text.ranges.map { it as AnnotationRangeValue }
        assertEquals(listOf(6, 11, "url"), listOf(url.start, url.end, url.tag))
        val style = bold.item as SpanStyleValue
        // The saved 32-bit color ends up in the top 32 bits of the restored Long.
        assertEquals(0xFF0000FFL shl 32, style.color)
        assertEquals(0x141800000L, style.fontSize)
        assertEquals(listOf(700, 1, null, "smcp", 0.5f, 1.5f, 0.25f, 16L, 1), with(style) {
            listOf(fontWeight.weight, fontStyle.value, fontSynthesis, fontFeatureSettings, baselineShift.multiplier,
                textGeometricTransform.scaleX, textGeometricTransform.skewX, background, textDecoration.mask)
        })
        assertEquals(listOf(4f, 16L, 0x4000000040400000L), with(style.shadow) { listOf(blurRadius, color, offset) })
        val styles = (url.item as UrlLinkValue).styles
        // Both false and null restore as an absent style.
        assertEquals(listOf(true, null, null, true), with(styles) { listOf(style != null, focusedStyle, hoveredStyle, pressedStyle != null) })
        val indent = convert(18, listOf(listOf(2f, TextUnitType.EM), false)) as TextIndentValue
        assertEquals(listOf(0x240000000L, 0x7fc00000L), listOf(indent.firstLine, indent.restLine))
        // Start 2 sits in the high 32 bits and end 7 in the low 32 bits: 0x2_00000007.
        assertEquals(0x200000007L, (convert(21, listOf(2, 7)) as TextRangeValue).packedValue)
        // Required entries that are absent throw.
        for ((kind, value) in listOf(15 to listOf(null, false), 18 to listOf(null, false), 22 to listOf(null, false, 1f), 27 to listOf(false), 24 to listOf(null, false)))
            assertThrows(NullPointerException::class.java) { convert(kind, value) }
    }

    @Test
    fun listsProcessTextActivitiesThisAppMayUse() {
        val app = RuntimeEnvironment.getApplication()
        // The activity name joins package, exported flag and permission, so each result shows
        // which entry it came from.
        fun add(pkg: String, exported: Boolean, permission: String?) = shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), ResolveInfo().apply {
                activityInfo = ActivityInfo().also { it.packageName = pkg; it.name = "$pkg$exported$permission"; it.exported = exported; it.permission = permission }
            })
        add(app.packageName, false, null)
        add("other", false, null)
        add("other", true, null)
        add("other", true, "p.DENIED")
        add("other", true, "p.GRANTED")
        // Only p.GRANTED is granted; p.DENIED stays denied.
        shadowOf(app).grantPermissions("p.GRANTED")
        // The app's own entry is kept even unexported; another package's entry is kept only if
        // exported with no permission or a granted one, in registration order.
        assertEquals(listOf(app.packageName + "falsenull", "othertruenull", "othertruep.GRANTED"),
            (convert(5, app) as List<*>).map { (it as ResolveInfo).activityInfo.name })
    }

    @Test
    fun semanticsHostKeyframesAndTheRest() {
        val config = SemanticsConfiguration()
        convert(0, config)
        convert(7, config)
        // Kinds 0 and 7 together leave a content description and a role on the configuration.
        assertEquals(mapOf(SemanticsKeys.contentDescription to listOf("Loading content"), SemanticsKeys.role to RoleValue.INSTANCE), config.props)
        val app = RuntimeEnvironment.getApplication()
        var refreshed = 0
        val host = HostView(app) { refreshed++ }
        convert(3, host)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(host)
        // Before the view is attached nothing refreshes; after it is set as content, one more call
        // refreshes once.
        convert(3, host)
        assertEquals(1, refreshed)
        val frames = KeyframesConfig().also { convert(6, it) }
        assertEquals(6000, frames.durationMillis)
        // Each next value is reached 300 ms after the previous hold ends and is then held for 1200
        // ms, e.g. 90 from 300 to 1500 and 180 from 1800 to 3000.
        assertEquals(listOf(300, 1500, 1800, 3000, 3300, 4500, 4800, 6000), frames.keyframes.keys.toList())
        assertEquals(listOf(90f, 90f, 180f, 180f, 270f, 270f, 360f, 360f), frames.keyframes.values.map { it.value })
        // Only one keyframe carries an easing.
        assertEquals(listOf(EasingCurves.STANDARD), frames.keyframes.values.mapNotNull { it.easing })
        // Kind 4 returns the shared empty-list instance whatever the argument.
        assertSame(EmptyListValue.INSTANCE, convert(4, app))
        // Kind 8 refuses any scope argument with UnsupportedCallError.
        assertThrows(UnsupportedCallError::class.java) { convert(8, object : ScopeArgument {}) }
    }

    @Test
    fun playableItemsAndTheirKeys() {
        fun item(status: DownloadStatus = DownloadStatus.DOWNLOADED, required: Boolean = true, path: String? = "/v/a") =
            LocalItem("a", "u", "h", 1L, 0, status, required, path, null, 0, null)
        val items = listOf(item(), item(DownloadStatus.OBSOLETE), item(required = false), item(path = " "), item(path = null))
        // Kind 1 is true only for an item that is downloaded, required and has a non-blank path.
        assertEquals(listOf(true, false, false, false, false), items.map { convert(1, it) })
        // Kind 2 returns the item's id.
        assertEquals("a", convert(2, item()))
    }
}
