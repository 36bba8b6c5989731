/*
 * Tests CallbackForwarder, which resumes a suspended coroutine from a ResponseCallback. await
 * suspends inside runBlocking, hands the forwarder to deliver, and returns what the coroutine
 * resumes with, or rethrows what it fails with. Mode 0 resumes with the body and checks status and
 * null bodies. Mode 1 resumes with the whole response.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import java.io.IOException
import kotlin.coroutines.suspendCoroutine

class CallbackForwarderTest {
    /**
     * The request carries the reflected method as InvocationInfo, so the null-body error can name
     * the interface and method.
     */
    private val method = ManifestApi::class.java.methods.first { it.name == "fetchManifest" }
    private val call = RemoteCall { HttpRequest(mapOf(InvocationInfo::class to InvocationInfo(ManifestApi::class.java, method))) }

    /** What a suspended caller gets from the callback. */
    private fun await(mode: Byte, deliver: (ResponseCallback) -> Unit): Any? = runBlocking {
        suspendCoroutine { continuation -> deliver(CallbackForwarder(continuation, mode)) }
    }

    @Test
    fun resumesCallerWithBodyOrWholeResponse() {
        assertEquals("manifest", await(0) { it.onResponse(call, HttpResponse(200, "OK", "manifest")) })
        val response = HttpResponse(404, "Not Found", null)
        // Mode 1 returns even a 404 response as the same instance, without checking its status.
        assertSame(response, await(1) { it.onResponse(call, response) })
    }

    @Test
    fun errorsResumeCallerWithException() {
        val status = assertThrows(HttpStatusException::class.java) {
            // In mode 0, a non-2xx status becomes HttpStatusException built from code and message,
            // and its body is ignored.
            await(0) { it.onResponse(call, HttpResponse(503, "Unavailable", "ignored")) }
        }
        assertEquals("HTTP 503 Unavailable", status.message)

        val nullBody = assertThrows(NullBodyException::class.java) {
            // A 2xx response with no body fails in mode 0, because the declared body type is
            // non-null.
            await(0) { it.onResponse(call, HttpResponse(204, "No Content", null)) }
        }
        assertEquals(
            "Response from unnamed.ManifestApi.fetchManifest was null but response body type was declared as non-null",
            nullBody.message,
        )

        // A transport failure reaches the caller as the same IOException instance in both modes.
        for (mode in listOf<Byte>(0, 1)) {
            val failure = IOException("reset")
            assertSame(failure, assertThrows(IOException::class.java) { await(mode) { it.onFailure(call, failure) } })
        }
    }
}
