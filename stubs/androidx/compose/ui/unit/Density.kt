package androidx.compose.ui.unit

import androidx.compose.ui.geometry.Size

/** Stand-in for the UI toolkit's Density: px per dp and the font scale. */
interface Density {
    val density: Float
    val fontScale: Float

    fun DpSize.toSize(): Size = Size(width * density, height * density)
}
