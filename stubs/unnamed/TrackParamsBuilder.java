/*
 * Copies a parameters object's overrides, disabled track types, preferred text languages and text
 * flags into its own fields, changes them through chained setters, and hands them to a new
 * parameters object in build.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in for the builder of the player's track selection parameters: a copy to change. */
public final class TrackParamsBuilder {
    private final Map<String, Integer> overrides;
    private final Set<Integer> disabledTrackTypes;
    private final List<String> preferredTextLanguages;
    private int preferredTextRoleFlags;
    private int ignoredTextSelectionFlags;

    public TrackParamsBuilder(DefaultTrackParams params) {
        overrides = new HashMap<>(params.overrides);
        disabledTrackTypes = new HashSet<>(params.disabledTrackTypes);
        preferredTextLanguages = new ArrayList<>(params.preferredTextLanguages);
        preferredTextRoleFlags = params.preferredTextRoleFlags;
        ignoredTextSelectionFlags = params.ignoredTextSelectionFlags;
    }

    public TrackParamsBuilder clearOverridesOfType(int trackType) {
        overrides.values().removeIf(type -> type == trackType);
        return this;
    }

    public TrackParamsBuilder setTrackTypeDisabled(int trackType, boolean disabled) {
        if (disabled) {
            disabledTrackTypes.add(trackType);
        } else {
            disabledTrackTypes.remove(trackType);
        }
        return this;
    }

    public TrackParamsBuilder clearPreferredTextLanguages() {
        preferredTextLanguages.clear();
        return this;
    }

    public TrackParamsBuilder clearPreferredTextRoles() {
        preferredTextRoleFlags = 0;
        return this;
    }

    public TrackParamsBuilder clearIgnoredTextFlags() {
        ignoredTextSelectionFlags = 0;
        return this;
    }

    public DefaultTrackParams build() {
        return new DefaultTrackParams(overrides, disabledTrackTypes, preferredTextLanguages,
                preferredTextRoleFlags, ignoredTextSelectionFlags);
    }
}
