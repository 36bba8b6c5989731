/*
 * Receives the package installer's session-status broadcast and turns each outcome into an event
 * sent on the shared InstallEvents channel. On the first broadcast, injectDependencies pulls
 * events and restarter from the application component under a double-checked lock, so it must run
 * before either field is read. Status -1 sends UserActionRequired carrying the confirmation
 * intent. Status 0 calls the restarter and then sends InstallSucceeded. Any other status sends
 * InstallFailed, and broadcasts with any other action are ignored.
 */
package com.jalralix.signage.feature.update.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import unnamed.AppComponent;
import unnamed.AppRestarter;
import unnamed.ComparisonKt;
import unnamed.ComponentProvider;
import unnamed.DelayUtils;
import unnamed.InstallEvents;
import unnamed.InstallFailed;
import unnamed.InstallSucceeded;
import unnamed.IntentExtras;
import unnamed.UserActionRequired;

public final class InstallResultReceiver extends BroadcastReceiver {
    /**
     * Volatile, and set only after both fields are assigned, so a thread that reads true without
     * taking the lock also sees events and restarter.
     */
    public volatile boolean initialized = false;
    public final Object lock = new Object();
    public InstallEvents events;
    public AppRestarter restarter;

    /**
     * The outer check skips the lock once setup is done; the inner check stops a thread that
     * waited on the lock from fetching the dependencies a second time. The intent parameter is not
     * used.
     */
    public final void injectDependencies(Context context, Intent intent) {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    // Throws ClassCastException if the object returned by componentOf is not an
                    // AppComponent.
                    AppComponent component = (AppComponent) (ComponentProvider) DelayUtils.componentOf(context);
                    events = component.events.get();
                    restarter = component.restarter.get();
                    initialized = true;
                }
            }
            return;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        injectDependencies(context, intent);
        // Only this custom action is handled, so any other broadcast returns before a status extra
        // is read.
        if (!ComparisonKt.areEqual(intent.getAction(), "com.jalralix.signage.action.INSTALL_STATUS")) {
            return;
        }
        int sessionId = intent.getIntExtra("android.content.pm.extra.SESSION_ID", -1);
        // A missing status defaults to 1, which is neither -1 nor 0, so it ends in the failure
        // branch.
        int status = intent.getIntExtra("android.content.pm.extra.STATUS", 1);
        String statusMessage = intent.getStringExtra("android.content.pm.extra.STATUS_MESSAGE");
        // -1 means the installer waits for the user to confirm, 0 means success
        if (status != -1) {
            if (status != 0) {
                // A negative reason becomes null; this includes the -1 default used when the extra
                // is absent. Example: an absent extra gives -1, which becomes null; a value of 3
                // is kept as Integer 3.
                Object reason = intent.getIntExtra("android.content.pm.extra.DEVELOPER_VERIFICATION_FAILURE_REASON", -1);
                Object event = new InstallFailed(sessionId, status, statusMessage, (Integer) (((Integer) reason).intValue() < 0 ? null : reason));
                InstallEvents eventsRef = events;
                if (eventsRef == null) {
                    // If the field was never set, send is not reached: throwUninitialized is
                    // called, and if it returns, throw null raises NullPointerException.
                    ComparisonKt.throwUninitialized("events");
                    throw null;
                }
                eventsRef.channel.send(event);
            } else {
                AppRestarter restarter = this.restarter;
                if (restarter == null) {
                    ComparisonKt.throwUninitialized("restarter");
                    throw null;
                }
                // Restart runs before the success event is built, so InstallSucceeded is sent only
                // if restart() returns normally.
                restarter.restart();
                Object event = new InstallSucceeded(sessionId);
                InstallEvents eventsRef = events;
                if (eventsRef == null) {
                    ComparisonKt.throwUninitialized("events");
                    throw null;
                }
                eventsRef.channel.send(event);
            }
        } else {
            Intent confirmIntent;
            // API 34 and later read the intent through the helper; older versions use the untyped
            // getParcelableExtra and keep the value only if it is an Intent.
            if (Build.VERSION.SDK_INT >= 34) {
                confirmIntent = IntentExtras.parcelableIntent(intent);
            } else {
                Object extra = intent.getParcelableExtra("android.intent.extra.INTENT");
                confirmIntent = extra instanceof Intent ? (Intent) extra : null;
            }
            if (confirmIntent == null) {
                // With no confirmation intent there is nothing to show the user, so this is
                // reported as a failure with status 1 and no reason.
                Object event = new InstallFailed(sessionId, 1, statusMessage, null);
                InstallEvents eventsRef = events;
                if (eventsRef == null) {
                    ComparisonKt.throwUninitialized("events");
                    throw null;
                }
                eventsRef.channel.send(event);
                return;
            }
            Object event = new UserActionRequired(confirmIntent, sessionId);
            InstallEvents eventsRef = events;
            if (eventsRef == null) {
                ComparisonKt.throwUninitialized("events");
                throw null;
            }
            eventsRef.channel.send(event);
        }
    }
}
