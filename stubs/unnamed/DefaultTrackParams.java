package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the player's track selection parameters (part of the player stand-in): immutable,
 * changed through a TrackParamsBuilder copy.
 */
public final class DefaultTrackParams {
    public static final DefaultTrackParams DEFAULT = new DefaultTrackParams(Map.of(), Set.of(), List.of(), 0, 0);

    /** Overrides by track group id, each with its group's track type. */
    public final Map<String, Integer> overrides;
    public final Set<Integer> disabledTrackTypes;
    public final List<String> preferredTextLanguages;
    public final int preferredTextRoleFlags;
    public final int ignoredTextSelectionFlags;

    public DefaultTrackParams(Map<String, Integer> overrides, Set<Integer> disabledTrackTypes,
            List<String> preferredTextLanguages, int preferredTextRoleFlags, int ignoredTextSelectionFlags) {
        this.overrides = Map.copyOf(overrides);
        this.disabledTrackTypes = Set.copyOf(disabledTrackTypes);
        this.preferredTextLanguages = List.copyOf(preferredTextLanguages);
        this.preferredTextRoleFlags = preferredTextRoleFlags;
        this.ignoredTextSelectionFlags = ignoredTextSelectionFlags;
    }
}
