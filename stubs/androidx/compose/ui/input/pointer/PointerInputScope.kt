package androidx.compose.ui.input.pointer

import androidx.compose.ui.unit.Density

/** Stand-in for the UI toolkit's pointer-input scope: the scope a handler runs in. */
interface PointerInputScope : Density
