package unnamed;

import androidx.compose.ui.unit.Density;

/** A screen density (pixels per dp) and the user's font scale: the UI toolkit's Density. */
public interface DensityScale extends Density {
}
