package unnamed;

import android.content.Intent;

/**
 * Typed intent extras (API 33 and up).
 */
public final class IntentExtras {
    private IntentExtras() {
    }

    /** The installer's confirmation intent, or null when the extra is missing or not an intent. */
    public static Intent parcelableIntent(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }
}
