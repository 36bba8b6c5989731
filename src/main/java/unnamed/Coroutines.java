/*
 * Forwards launch to JobLauncher.launch with scope, context, start mode, block and mask unchanged,
 * and returns its Job; the private constructor keeps the class static-only.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** JobLauncher.launch under the name the app's start calls. */
public final class Coroutines {
    private Coroutines() {
    }

    public static Job launch(kotlinx.coroutines.CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return JobLauncher.launch(scope, context, start, block, mask);
    }
}
