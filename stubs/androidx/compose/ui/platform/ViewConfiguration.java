package androidx.compose.ui.platform;

import androidx.compose.ui.unit.DpSize;

/** Stand-in for the UI toolkit's view configuration: the minimum touch target, 48 x 48 dp. */
public interface ViewConfiguration {
    default DpSize getMinimumTouchTargetSize() {
        return new DpSize(48f, 48f);
    }
}
