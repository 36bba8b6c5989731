/*
 * Restarts the app when the system broadcasts MY_PACKAGE_REPLACED, meaning this app's package has
 * been updated. The AppRestarter is fetched lazily from the application component, using the same
 * double-checked lock as the install-status receiver.
 */
package com.jalralix.signage.feature.update.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppComponent;
import unnamed.AppRestarter;
import unnamed.ComparisonKt;
import unnamed.DelayUtils;
import unnamed.ReceiverComponentProvider;

public final class PackageReplacedReceiver extends BroadcastReceiver {
    public volatile boolean initialized = false;
    public final Object lock = new Object();
    public AppRestarter restarter;

    /**
     * The first call fetches the restarter under the lock; later calls see initialized as true and
     * return without locking.
     */
    public final void injectDependencies(Context context, Intent intent) {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    restarter = ((AppComponent) (ReceiverComponentProvider) DelayUtils.componentOf(context)).restarter.get();
                    initialized = true;
                }
            }
            return;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        injectDependencies(context, intent);
        // Any other action is ignored, and the restarter is not used.
        if (ComparisonKt.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED")) {
            AppRestarter restarter = this.restarter;
            if (restarter == null) {
                ComparisonKt.throwUninitialized("restarter");
                throw null;
            }
            restarter.restart();
        }
    }
}
