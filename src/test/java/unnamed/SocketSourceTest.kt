package unnamed

import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import java.io.InterruptedIOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.concurrent.atomic.AtomicInteger

class SocketSourceTest {
    private val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
    private val client = Socket(server.inetAddress, server.localPort)
    private val peer = server.accept()
    private val connection = Counter(client)
    private val source = SocketSource(connection)

    @After
    fun closeSockets() = listOf(peer, client, server).forEach { it.close() }

    private fun send(count: Int) = ByteArray(count) { (it * 7).toByte() }.also {
        peer.getOutputStream().write(it)
        while (client.getInputStream().available() < count) Thread.sleep(5)
    }

    @Test
    fun readsSocketIntoTailSegmentUpToTheCountAndItsFreeRoom() {
        val buffer = Buffer()
        val first = send(300)
        assertEquals(300L, source.read(buffer, 8192))
        assertArrayEquals(first, buffer.head.data.copyOf(300))

        // A tail filled to 8000 has room for 192 bytes; the rest goes to a new segment.
        buffer.head.limit = 8000
        buffer.size = 8000
        send(1000)
        assertEquals(192L, source.read(buffer, 8192))
        assertEquals(808L, source.read(buffer, 8192))

        // No more than the asked count is read, and a read of none takes nothing.
        send(10)
        assertEquals(0L, source.read(buffer, 0))
        assertEquals(4L, source.read(buffer, 4))
        assertEquals(6L, source.read(buffer, 8192))

        // At end of stream the empty segment taken for the read is dropped.
        peer.shutdownOutput()
        val empty = Buffer()
        assertEquals(-1L, source.read(empty, 8192))
        assertNull(empty.head)
    }

    @Test
    fun closeShutsInputOrWholeSocketOnce() {
        val state = connection.state as AtomicInteger
        source.close()
        source.close()
        assertEquals(2, state.get())
        assertTrue(client.isInputShutdown)
        assertFalse(client.isClosed)

        // With the output side closed already, closing the input closes the socket.
        val other = Counter(Socket(server.inetAddress, server.localPort))
        (other.state as AtomicInteger).set(1)
        SocketSource(other).close()
        assertEquals(3, (other.state as AtomicInteger).get())
        assertTrue((other.socket as Socket).isClosed)
    }

    @Test
    fun timeoutsGoThroughForwardingTimeout() {
        val forwarding = ForwardingTimeout(source.timeout())
        forwarding.setDeadlineNanos(System.nanoTime() - 1)
        assertEquals(source.timeout().deadlineNanos(), forwarding.deadlineNanos())
        assertEquals("deadline reached", assertThrows(InterruptedIOException::class.java) { source.read(Buffer(), 1) }.message)
        forwarding.clearDeadline()
        assertFalse(source.timeout().hasDeadline())

        // Nothing to read: the watchdog closes the socket and the failed read becomes a timeout.
        forwarding.timeout(100)
        val timedOut = assertThrows(SocketTimeoutException::class.java) { source.read(Buffer(), 1) }
        assertTrue(timedOut.cause is SocketException)

        // Without a timeout a failed read is rethrown as it is.
        forwarding.clearTimeout()
        assertFalse(assertThrows(SocketException::class.java) { source.read(Buffer(), 1) } is SocketTimeoutException)
    }
}
