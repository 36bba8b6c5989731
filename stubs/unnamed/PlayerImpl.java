package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the media player's base class (part of the player stand-in, see ExoPlayerImpl): the commands
 * it allows, its track selection and playback parameters and the window that timeline lookups fill in.
 */
public abstract class PlayerImpl implements PlayerHandle {
    /** Filled in by PlaylistTimeline.getWindow. */
    public final PlaylistTimeline.Window window = new PlaylistTimeline.Window();

    /** The commands allowed now; 29 sets the track selection parameters. */
    public final Set<Integer> availableCommands = new HashSet<>(Set.of(29));

    private DefaultTrackParams trackSelectionParameters = DefaultTrackParams.DEFAULT;

    /** The speed and pitch played at. */
    public PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;

    public final boolean isCommandAvailable(int command) {
        return availableCommands.contains(command);
    }

    public final DefaultTrackParams getTrackSelectionParameters() {
        return trackSelectionParameters;
    }

    public final void setTrackSelectionParameters(DefaultTrackParams parameters) {
        trackSelectionParameters = parameters;
    }

    public final void setPlaybackParameters(PlaybackParameters parameters) {
        playbackParameters = parameters;
    }
}
