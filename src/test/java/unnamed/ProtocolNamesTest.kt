/*
 * Checks AndroidFontResolver's protocol helpers: filtering the offered protocols, their
 * length-prefixed ALPN encoding, and parsing wire names back to HttpProtocol, draft HTTP/3 names
 * included.
 */
package unnamed

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.Parameterized

/** The protocol list as ALPN writes it. */
class ProtocolListTest {
    @Test
    fun encodesTheOfferedProtocols() {
        val offered = listOf(HttpProtocol.HTTP_2, HttpProtocol.HTTP_1_0, HttpProtocol.HTTP_1_1)
        // HTTP_1_0 is dropped, and the order of the rest is kept.
        assertEquals(listOf("h2", "http/1.1"), AndroidFontResolver.filterProtocols(offered))
        // Each name follows a byte giving its length: 2 for h2, 8 for http/1.1.
        assertArrayEquals("\u0002h2\u0008http/1.1".toByteArray(), AndroidFontResolver.encodeProtocols(offered))
        val error = runCatching { AndroidFontResolver.parseProtocol("gopher") }.exceptionOrNull()
        assertEquals("Unexpected protocol: gopher", (error as IllegalArgumentException).message)
    }
}

@RunWith(Parameterized::class)
class ProtocolNamesTest(private val name: String, private val protocol: HttpProtocol) {
    companion object {
        /**
         * Each enum value is paired with its own wireName, and two draft HTTP/3 names are added
         * that must parse to HTTP_3.
         */
        @JvmStatic
        @Parameterized.Parameters(name = "{0}")
        fun cases() = HttpProtocol.values().map { arrayOf(it.wireName, it) } + listOf(arrayOf("h3-29", HttpProtocol.HTTP_3), arrayOf("h3-Q050", HttpProtocol.HTTP_3))
    }

    /**
     * assertSame requires the enum constant itself.
     */
    @Test
    fun parses() = assertSame(protocol, AndroidFontResolver.parseProtocol(name))
}
