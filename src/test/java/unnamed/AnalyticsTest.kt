/*
 * Tests the analytics fan-out and the Sentry-backed provider. Recorder is a fake provider that
 * records every call as a string. dispatcher wraps providers in an AnalyticsDispatcher whose work
 * runs on a single-thread executor. drain shuts that executor down and waits, so assertions about
 * delivered calls see every queued task finished. The Sentry test initialises the real SDK with a
 * beforeSend hook that keeps each event and returns null, so events are captured without being
 * sent.
 */
package unnamed

import android.content.Context
import io.sentry.*
import java.io.IOException
import java.util.EnumSet
import java.util.concurrent.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    class Recorder(private val enabled: Boolean = true) : AnalyticsProvider {
        val calls = mutableListOf<String>()
        /**
         * Every Recorder reports the Sentry type, so any two of them count as duplicates whether
         * or not they are enabled.
         */
        override fun getId() = ProviderType.Sentry
        override fun isEnabled() = enabled
        override fun activate(ctx: Context) = Unit
        override fun setIdentity(schoolCode: String?, deviceCode: String?) = Unit
        override fun reportEvent(name: String, map: Map<*, *>) { calls += "$name $map" }
        override fun reportError(tag: String, message: String?, th: Throwable?) { calls += "$tag $message $th" }
    }

    private val executor = Executors.newSingleThreadExecutor()
    private val none = emptyMap<String, Any>()

    /**
     * A filter that admits every ProviderType. It is handed to Counter beside the routes map.
     */
    private val all = RouteFilter(EnumSet.allOf(ProviderType::class.java))

    /**
     * The same routes map and the all filter fill both pairs of Counter's arguments. The results
     * below show that names absent from routes reach every enabled provider.
     */
    private fun dispatcher(vararg providers: AnalyticsProvider, routes: Map<String, RouteFilter> = emptyMap()) =
        AnalyticsDispatcher(ProviderSet(providers.toList()), Counter(routes, all, routes, all), null, null, executor, true).apply { enabled = true }

    /**
     * Shutdown cannot be undone, so any task submitted after drain is rejected. The end of the
     * first test relies on this.
     */
    private fun drain() = executor.run { shutdown(); awaitTermination(5, TimeUnit.SECONDS) }

    @Test
    fun dispatcherRoutesEnabledProvidersByRule() {
        // The duplicate check counts disabled providers too, and it fails while the dispatcher is
        // being built.
        assertEquals("Duplicate analytics providers: [Sentry]", assertThrows(IllegalArgumentException::class.java) { dispatcher(Recorder(), Recorder(false)) }.message)

        val off = Recorder(false)
        dispatcher(off).track("login", none)
        val sentry = Recorder()
        val d = dispatcher(sentry, routes = mapOf("quiet" to RouteFilter(emptySet())))
        // The null-valued entry is removed before delivery, so the provider records login {a=1}.
        d.track("login", mapOf("a" to 1, "b" to null))
        d.track("quiet", none)
        d.reportError("quiet", "m", null)
        d.reportError("sync", "m", IOException("x"))
        // Once disabled, the dispatcher neither logs nor delivers late, which is why no late line
        // appears in the routing log.
        d.enabled = false
        d.track("late", none)
        drain()
        assertEquals(emptyList<String>(), off.calls)
        assertEquals(listOf("login {a=1}", "sync m java.io.IOException: x"), sentry.calls)
        // One log line per routing decision. A disabled provider or an empty RouteFilter logs
        // nobody, for errors as well as events.
        assertEquals(listOf("login -> nobody", "login -> sentry", "quiet -> nobody", "quiet -> nobody", "sync -> sentry"),
            ShadowLog.getLogsForTag("SktvAnalytics").map { it.msg }.filter { " -> " in it })

        // The dispatcher is enabled again but its executor is shut down. The rejection is logged
        // rather than thrown to the caller.
        d.enabled = true
        d.track("rejected", none)
        assertTrue(ShadowLog.getLogsForTag("SktvAnalytics").any { it.msg == "Analytics executor rejected task" })
    }

    @Test
    fun sentryAnalyticsSendsIdentityErrorsAndBreadcrumbs() {
        val sent = mutableListOf<SentryEvent>()
        // Nothing is sent: each event stops at beforeSend.
        Sentry.init { it.dsn = "http://key@localhost/1"; it.setBeforeSend { event, _ -> sent += event; null } }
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
        // Destructures the three captured events in send order. reportEvent contributed none, only
        // a breadcrumb.
        val (message, exception, plain) = sent
        // The message reads tag: message at ERROR level, keeps the raw message as an extra, and
        // builds the user id from both codes joined by a colon.
        assertEquals(listOf("sync: failed", SentryLevel.ERROR, "failed", "sch:dev"), listOf(message.message!!.formatted, message.level, message.getExtra("error_message"), message.user!!.id))
        assertEquals(mapOf("school_code" to "sch", "device_code" to "dev", "error_tag" to "sync"), message.tags)
        val crumb = message.breadcrumbs!!.single()
        // The earlier reportEvent became the single breadcrumb, in the analytics category at INFO
        // level, again without the null value.
        assertEquals(listOf("analytics", "login", SentryLevel.INFO, mapOf("a" to 1)), listOf(crumb.category, crumb.message, crumb.level, crumb.data))
        assertEquals("x", exception.throwable!!.message)
        // A blank code drops its tag and the user.
        assertEquals(listOf("plain", mapOf("device_code" to "dev", "error_tag" to "plain"), null), listOf(plain.message!!.formatted, plain.tags, plain.user?.id))
    }
}
