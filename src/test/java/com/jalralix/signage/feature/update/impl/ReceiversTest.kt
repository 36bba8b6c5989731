/*
 * Robolectric tests that call the two update broadcast receivers directly with hand-built intents
 * and check what they do. installStatus passes an install-status intent to InstallResultReceiver,
 * then waits for the next event on the application component's event channel, so each call reads
 * exactly one event. The shared update preferences hold a pending restart target version code. The
 * success path of InstallResultReceiver uses that target up, and so does PackageReplacedReceiver.
 */
package com.jalralix.signage.feature.update.impl

import android.content.*
import android.content.pm.PackageInstaller.*
import androidx.test.core.app.ApplicationProvider
import com.jalralix.signage.MainActivity
import com.jalralix.signage.SignageApplication
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.*

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    private val app = ApplicationProvider.getApplicationContext<SignageApplication>()
    // This is the same preference file the receivers read. The tests write it with commit() rather
    // than apply(), so the value is stored before the receiver runs synchronously.
    private val prefs = app.getSharedPreferences(ContextLambda.UPDATE_PREFS, 0)
    // Preference key for the version code a pending restart waits for.
    private val target = "restart_target_version_code"

    private fun installStatus(action: String = "com.jalralix.signage.action.INSTALL_STATUS", wait: Long = 5000, extras: Intent.() -> Unit): Any? {
        InstallResultReceiver().onReceive(app, Intent(action).putExtra(EXTRA_SESSION_ID, 7).apply(extras))
        // Waits up to wait milliseconds for the next event and returns null on timeout. The
        // wrong-action case relies on that null.
        return runBlocking { withTimeoutOrNull(wait) { (app.component as AppComponent).events.get().channel.events.first() } }
    }

    @Test
    fun installStatusBecomesEventsOnTheAppsChannel() {
        val reason = "android.content.pm.extra.DEVELOPER_VERIFICATION_FAILURE_REASON"
        assertEquals(InstallFailed(7, 4, "bad", 2), installStatus { putExtra(EXTRA_STATUS, 4); putExtra(EXTRA_STATUS_MESSAGE, "bad"); putExtra(reason, 2) })
        // A negative verification-failure reason is dropped to null, just as a missing message is.
        assertEquals(InstallFailed(7, 4, null, null), installStatus { putExtra(EXTRA_STATUS, 4); putExtra(reason, -3) })
        // A missing status, or a confirmation request without its intent, is failure status 1.
        assertEquals(InstallFailed(7, 1, null, null), installStatus {})
        assertEquals(InstallFailed(7, 1, "wait", null), installStatus { putExtra(EXTRA_STATUS, -1); putExtra(EXTRA_STATUS_MESSAGE, "wait") })
        val confirm = Intent("confirm")
        // Status -1 with a confirmation intent becomes UserActionRequired. It keeps the session id
        // and an intent that filter-equals the one sent.
        val action = installStatus { putExtra(EXTRA_STATUS, -1); putExtra(Intent.EXTRA_INTENT, confirm) } as UserActionRequired
        assertTrue(action.intent.filterEquals(confirm) && action.sessionId == 7)
        // Any action other than the install-status one produces no event. The short 300 ms wait
        // keeps this timeout case fast.
        assertNull(installStatus("other", 300) { putExtra(EXTRA_STATUS, 0) })
        // Success asks the restarter first: the pending restart target is used up.
        prefs.edit().putLong(target, 1L).commit()
        assertEquals(InstallSucceeded(7), installStatus { putExtra(EXTRA_STATUS, 0) })
        assertFalse(prefs.contains(target))
    }

    @Test
    fun packageReplacedRestartsOnlyOnceTheTargetVersionIsReached() {
        val replaced = Intent(Intent.ACTION_MY_PACKAGE_REPLACED)
        // The running version is 1: a target above it waits.
        prefs.edit().putLong(target, 2L).commit()
        PackageReplacedReceiver().onReceive(app, replaced)
        assertTrue(prefs.contains(target))
        // Reached: the target is used up and the app's screen started again.
        prefs.edit().putLong(target, 1L).commit()
        PackageReplacedReceiver().onReceive(app, replaced)
        assertFalse(prefs.contains(target))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The mask checks that both flags are set and still allows other flags on the intent.
        assertEquals(flags, started.flags and flags)
        // Exactly one activity was started across both broadcasts, and it was the second one's
        // restart.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
