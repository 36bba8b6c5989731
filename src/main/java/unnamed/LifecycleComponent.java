package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** Something with a lifecycle: androidx's LifecycleOwner under the name these files use. */
public interface LifecycleComponent extends LifecycleOwner {}
