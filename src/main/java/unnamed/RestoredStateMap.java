package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The saved states of a holder, by key, restored into a map of its own. */
public final class RestoredStateMap {
    public final LinkedHashMap savedStates;

    public RestoredStateMap(Map savedStates) {
        this.savedStates = new LinkedHashMap(savedStates);
    }
}
