/*
 * Relaunches the app once an installed update reaches a version code stored in shared preferences.
 * restart compares that stored target with the running build and, when it is reached, clears the
 * target. It then reports an update_installed event with the version code and name and starts the
 * app's launch activity. A failure to relaunch is logged rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import io.sentry.android.core.SentryLogcatAdapter;

import kotlin.Result;
import kotlin.ResultKt;

public final class UpdateRestarter implements AppRestarter {
    public final Context context;
    public final BuildInfo updateInfo;
    public final Handler analytics;
    public final LazyValue preferences;

    public UpdateRestarter(Context context, BuildInfo updateInfo, Handler analytics) {
        this.context = context;
        this.updateInfo = updateInfo;
        this.analytics = analytics;
        this.preferences = new LazyValue(new ContextLambda(this, (byte)5));
    }

    public final void clearRestartTarget() {
        SharedPreferences shared = (SharedPreferences) this.preferences.getValue();
        SharedPreferences.Editor editor = shared.edit();
        editor.remove("restart_target_version_code");
        editor.commit();
    }

    public final synchronized void restart() {
        // -1 marks that no target is stored. Example: a target of 120 with running code 121
        // relaunches, while running code 119 leaves the target in place and does nothing.
        long targetVersionCode = ((SharedPreferences) this.preferences.getValue()).getLong("restart_target_version_code", -1L);
        if (targetVersionCode >= 0L && this.updateInfo.versionCode >= targetVersionCode) {
            // The target is cleared before relaunching so a later call neither repeats the event
            // nor relaunches again; commit writes synchronously.
            clearRestartTarget();
            this.analytics.track("update_installed", MapBuilders.mapOf(new KeyValuePair[] { new KeyValuePair("version_code", this.updateInfo.versionCode), new KeyValuePair("version_name", this.updateInfo.versionName) }));
            Object result;
            try {
                // The leanback launch intent is tried first and the normal launcher intent second.
                // If neither exists, the IllegalStateException is captured below as a failed
                // result.
                Intent launchIntent = this.context.getPackageManager().getLeanbackLaunchIntentForPackage(this.context.getPackageName());
                if (launchIntent == null) {
                    launchIntent = this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName());
                    if (launchIntent == null) {
                        throw new IllegalStateException("No launch activity");
                    }
                }
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity
                // context, and CLEAR_TOP clears activities above an existing instance of the
                // target.
                this.context.startActivity(launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                result = UnitValue.VALUE;
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }
            if (result instanceof Result.Failure) {
                SentryLogcatAdapter.e("SktvUpdate", "Relaunch after update failed", ResultHelpers.exceptionOrNull(result));
            }
        }
    }
}
