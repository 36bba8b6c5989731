/*
 * Analytics provider built on the Sentry SDK. Identity becomes tags and a user record, errors
 * become captured exceptions or messages, and events become breadcrumbs in the current scopes.
 * activate does not start Sentry; it only logs when Sentry is not enabled.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;

public final class SentryAnalytics implements AnalyticsProvider {
    @Override
    public final void activate(Context ctx) {
        if (!(io.sentry.Sentry.isEnabled())) AppLog.info("Sentry auto-init is off or DSN is empty");
    }

    @Override
    public final void setIdentity(String schoolCode, String deviceCode) {
        io.sentry.protocol.User user = null;
        // A null or blank code removes its tag, so a value from an earlier identity does not stay
        // attached.
        if ((schoolCode != null) && (!StringUtils.isBlank(schoolCode))) io.sentry.Sentry.setTag("school_code", schoolCode);
         else io.sentry.Sentry.removeTag("school_code");
        if ((deviceCode != null) && (!StringUtils.isBlank(deviceCode))) io.sentry.Sentry.setTag("device_code", deviceCode);
         else io.sentry.Sentry.removeTag("device_code");
        // A user is set only when both codes are present, with an id of the form school:device;
        // otherwise setUser(null) clears any earlier user.
        if ((schoolCode != null) && (!StringUtils.isBlank(schoolCode)) && (deviceCode != null) && (!StringUtils.isBlank(deviceCode))) {
            final io.sentry.protocol.User newUser = new io.sentry.protocol.User();
            newUser.setId(StringConcat.concat(schoolCode, ":", deviceCode));
            user = newUser;
        }
        io.sentry.Sentry.setUser(user);
    }

    @Override
    public final ProviderType getId() {
        return ProviderType.Sentry;
    }

    @Override
    public final void reportError(String tag, String message, Throwable th) {
        // Both capture paths share one callback carrying the tag, the message and the level byte
        // 6.
        final ErrorCallback callback = new ErrorCallback(tag, message, (byte) 6);
        if (th != null) {
            io.sentry.Sentry.getCurrentScopes().captureException(th, new io.sentry.Hint(), callback);
        } 
        else {
            // Without a throwable, the text is "tag: message", or just the tag when message is
            // null.
            io.sentry.Sentry.captureMessage(message != null ? StringConcat.concat(tag, ": ", message) : tag, io.sentry.SentryLevel.ERROR, callback);
        }
    }

    @Override
    public final void reportEvent(String name, Map map) {
        final io.sentry.Breadcrumb breadcrumb = new io.sentry.Breadcrumb();
        breadcrumb.setCategory("analytics");
        breadcrumb.setMessage(name);
        breadcrumb.setLevel(io.sentry.SentryLevel.INFO);
        Iterator it = map.entrySet().iterator();
        while(it.hasNext()) {
            final Map.Entry entry = (Map.Entry) it.next();
            final String key = (String) entry.getKey();
            final Object value = entry.getValue();
            // Entries with null values are skipped; the rest are copied onto the breadcrumb as
            // data.
            if (value != null) breadcrumb.setData(key, value);
        }
        io.sentry.Sentry.getCurrentScopes().addBreadcrumb(breadcrumb);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
