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
        val offered = listOf(qk2.HTTP_2, qk2.HTTP_1_0, qk2.HTTP_1_1)
        assertEquals(listOf("h2", "http/1.1"), AndroidFontResolver.filterProtocols(offered))
        assertArrayEquals("\u0002h2\u0008http/1.1".toByteArray(), AndroidFontResolver.encodeProtocols(offered))
        val error = runCatching { AndroidFontResolver.parseProtocol("gopher") }.exceptionOrNull()
        assertEquals("Unexpected protocol: gopher", (error as IllegalArgumentException).message)
    }
}

@RunWith(Parameterized::class)
class ProtocolNamesTest(private val name: String, private val protocol: qk2) {
    companion object {
        @JvmStatic
        @Parameterized.Parameters(name = "{0}")
        fun cases() = qk2.values().map { arrayOf(it.a, it) } + listOf(arrayOf("h3-29", qk2.HTTP_3), arrayOf("h3-Q050", qk2.HTTP_3))
    }

    @Test
    fun parses() = assertSame(protocol, AndroidFontResolver.parseProtocol(name))
}
