package unnamed

import android.content.Context
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import java.io.IOException
import java.net.ServerSocket
import java.util.EnumSet
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    /** Records what the dispatcher hands it. */
    class Recorder(private val enabled: Boolean = true) : AnalyticsProvider {
        val calls = mutableListOf<String>()
        override fun getId() = ProviderType.Sentry
        override fun isEnabled() = enabled
        override fun activate(ctx: Context) {}
        override fun setIdentity(schoolCode: String?, deviceCode: String?) {}
        override fun reportEvent(name: String, map: Map<*, *>) { calls += "$name $map" }
        override fun reportError(tag: String, message: String?, th: Throwable?) { calls += "$tag $message $th" }
    }

    private val executor = Executors.newSingleThreadExecutor()

    private fun dispatcher(vararg providers: AnalyticsProvider, routes: Map<String, RouteFilter> = emptyMap()): AnalyticsDispatcher {
        val all = RouteFilter(EnumSet.allOf(ProviderType::class.java))
        val config = Counter(routes, all, routes, all)
        return AnalyticsDispatcher(ProviderSet(providers.toList()), config, null, null, executor, true).apply { enabled = true }
    }

    private fun drain() {
        executor.shutdown()
        executor.awaitTermination(5, TimeUnit.SECONDS)
    }

    @Test
    fun dispatcherRoutesEnabledProvidersByRule() {
        val ex = assertThrows(IllegalArgumentException::class.java) { dispatcher(Recorder(), Recorder(false)) }
        assertEquals("Duplicate analytics providers: [Sentry]", ex.message)

        val off = Recorder(false)
        dispatcher(off).track("login", emptyMap<String, Any>())
        val sentry = Recorder()
        val d = dispatcher(sentry, routes = mapOf("quiet" to RouteFilter(emptySet())))
        d.track("login", mapOf("a" to 1, "b" to null))
        d.track("quiet", emptyMap<String, Any>())
        d.reportError("quiet", "m", null)
        d.reportError("sync", "m", IOException("x"))
        d.enabled = false
        d.track("late", emptyMap<String, Any>())
        drain()
        assertEquals(emptyList<String>(), off.calls)
        assertEquals(listOf("login {a=1}", "sync m java.io.IOException: x"), sentry.calls)
        assertEquals(listOf("login -> nobody", "login -> sentry", "quiet -> nobody", "quiet -> nobody", "sync -> sentry"),
            ShadowLog.getLogsForTag("SktvAnalytics").map { it.msg }.filter { " -> " in it })

        d.enabled = true
        d.track("rejected", emptyMap<String, Any>())
        assertTrue(ShadowLog.getLogsForTag("SktvAnalytics").any { it.msg == "Analytics executor rejected task" })
    }

    @Test
    fun sentryAnalyticsSendsIdentityErrorsAndBreadcrumbs() {
        val sent = mutableListOf<SentryEvent>()
        val port = ServerSocket(0).use { it.localPort }
        Sentry.init { it.dsn = "http://key@localhost:$port/1"; it.setBeforeSend { event, _ -> sent += event; null } }
        try {
            val sentry = SentryAnalytics()
            sentry.setIdentity("sch", "dev")
            sentry.reportEvent("login", mapOf("a" to 1, "b" to null))
            sentry.reportError("sync", "failed", null)
            sentry.reportError("sync", null, IOException("x"))
            sentry.setIdentity(" ", "dev")
            sentry.reportError("plain", null, null)
        } finally {
            Sentry.close()
        }
        val (message, exception, plain) = sent
        assertEquals("sync: failed", message.message!!.formatted)
        assertEquals(SentryLevel.ERROR, message.level)
        assertEquals(mapOf("school_code" to "sch", "device_code" to "dev", "error_tag" to "sync"), message.tags)
        assertEquals("failed", message.getExtra("error_message"))
        assertEquals("sch:dev", message.user!!.id)
        val crumb = message.breadcrumbs!!.single()
        assertEquals(listOf("analytics", "login", SentryLevel.INFO, mapOf("a" to 1)), listOf(crumb.category, crumb.message, crumb.level, crumb.data))
        assertEquals("x", exception.throwable!!.message)
        assertEquals("plain", plain.message!!.formatted)
        assertEquals(mapOf("device_code" to "dev", "error_tag" to "plain"), plain.tags)
        assertNull(plain.user?.id)
    }
}
