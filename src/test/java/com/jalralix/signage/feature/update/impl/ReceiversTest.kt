package com.jalralix.signage.feature.update.impl

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import androidx.test.core.app.ApplicationProvider
import com.jalralix.signage.SignageApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.*

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    private val app = ApplicationProvider.getApplicationContext<SignageApplication>()
    private val component = app.component as AppComponent
    private val prefs = app.getSharedPreferences(ContextLambda.UPDATE_PREFS, Context.MODE_PRIVATE)

    private fun installStatus(action: String = "com.jalralix.signage.action.INSTALL_STATUS", wait: Long = 5000, extras: Intent.() -> Unit): Any? {
        InstallResultReceiver().onReceive(app, Intent(action).putExtra(PackageInstaller.EXTRA_SESSION_ID, 7).apply(extras))
        return runBlocking { withTimeoutOrNull(wait) { component.events.get().channel.events.first() } }
    }

    private fun addLauncherActivity() {
        val activity = ComponentName(app, "com.jalralix.signage.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(activity)
        shadowOf(app.packageManager).addIntentFilterForActivity(activity,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    @Test
    fun installStatusBecomesEventsOnTheAppsChannel() {
        val reason = "android.content.pm.extra.DEVELOPER_VERIFICATION_FAILURE_REASON"
        assertEquals(InstallFailed(7, 4, "bad", 2), installStatus {
            putExtra(PackageInstaller.EXTRA_STATUS, 4); putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "bad"); putExtra(reason, 2)
        })
        assertEquals(InstallFailed(7, 4, null, null), installStatus { putExtra(PackageInstaller.EXTRA_STATUS, 4); putExtra(reason, -3) })
        // A missing status, or a confirmation request without its intent, is failure status 1.
        assertEquals(InstallFailed(7, 1, null, null), installStatus {})
        assertEquals(InstallFailed(7, 1, "wait", null), installStatus {
            putExtra(PackageInstaller.EXTRA_STATUS, -1); putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "wait")
        })
        val confirm = Intent("confirm")
        val action = installStatus { putExtra(PackageInstaller.EXTRA_STATUS, -1); putExtra(Intent.EXTRA_INTENT, confirm) }
        assertTrue((action as UserActionRequired).intent.filterEquals(confirm))
        assertEquals(7, action.sessionId)
        assertNull(installStatus("other", 300) { putExtra(PackageInstaller.EXTRA_STATUS, 0) })

        // Success asks the restarter first: the pending restart target is used up.
        addLauncherActivity()
        prefs.edit().putLong("restart_target_version_code", 1L).commit()
        assertEquals(InstallSucceeded(7), installStatus { putExtra(PackageInstaller.EXTRA_STATUS, 0) })
        assertFalse(prefs.contains("restart_target_version_code"))
        assertNotNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun packageReplacedRestartsOnlyOnceTheTargetVersionIsReached() {
        val replaced = Intent(Intent.ACTION_MY_PACKAGE_REPLACED)
        // The running version is 1: a target above it waits.
        prefs.edit().putLong("restart_target_version_code", 2L).commit()
        PackageReplacedReceiver().onReceive(app, replaced)
        assertTrue(prefs.contains("restart_target_version_code"))

        // Reached, but no launch activity: the failure is logged, not thrown, and the target is gone.
        prefs.edit().putLong("restart_target_version_code", 1L).commit()
        PackageReplacedReceiver().onReceive(app, replaced)
        assertFalse(prefs.contains("restart_target_version_code"))
        assertTrue(ShadowLog.getLogsForTag("SktvUpdate").any { it.msg == "Relaunch after update failed" && it.throwable is IllegalStateException })

        addLauncherActivity()
        prefs.edit().putLong("restart_target_version_code", 1L).commit()
        PackageReplacedReceiver().onReceive(app, replaced)
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, launch.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
