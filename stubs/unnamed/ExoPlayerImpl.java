package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.SurfaceView;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the media player (media3's ExoPlayer implementation; a player is a renderer/device,
 * so it is not built here). It keeps what the app reads and writes: the playlist, the current
 * index and position, play-when-ready and the playback state (1 idle, 2 buffering, 3 ready,
 * 4 ended), and hands a new playlist to its playback side as message 17. It decodes and renders
 * nothing, so the position moves only when set and a prepared player stays buffering.
 */
public final class ExoPlayerImpl extends PlayerImpl implements ExoPlayer {
    /** The app side's playlist. */
    public final ArrayList<PlaylistEntrySnapshot> playlist = new ArrayList<>();
    public final MediaSource.Factory mediaSourceFactory = new MediaSource.Factory();
    public final boolean useLazyPreparation = false;
    /** Operations sent to the playback side and not yet acknowledged. */
    public int pendingOperationAcks;
    public ShuffleOrder shuffleOrder = new ShuffleOrder(new Random());
    public PlaybackInfo playbackInfo;
    public final PlaybackSide playbackSide;
    private final Looper looper;
    private boolean playWhenReady;
    /** The view the video would be shown in; nothing is drawn into it. */
    public SurfaceView videoSurfaceView;
    public boolean released;

    /** The app and the playback side both run on the given looper. */
    public ExoPlayerImpl(Looper looper) {
        this.looper = looper;
        this.playbackSide = new PlaybackSide(this, looper);
        this.playbackInfo = new PlaybackInfo(new PlaylistTimeline(playlist, shuffleOrder), new PlaybackInfo.Period(PlaybackInfo.NONE), 1, 0, 0L);
    }

    /** The playlist's length. */
    public int getMediaItemCount() {
        verifyApplicationThread();
        return playbackInfo.timeline.windowCount;
    }

    /** The current timeline. */
    public PlaylistTimeline getCurrentTimeline() {
        verifyApplicationThread();
        return playbackInfo.timeline;
    }

    /** The current item, or null when the playlist is empty. */
    public MediaItem getCurrentMediaItem() {
        PlaylistTimeline timeline = getCurrentTimeline();
        return timeline.isEmpty() ? null : timeline.getWindow(getCurrentWindowIndex(playbackInfo), window, 0L).mediaItem;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        verifyApplicationThread();
        return playWhenReady;
    }

    /** The playback state. */
    public int getPlaybackState() {
        verifyApplicationThread();
        return playbackInfo.playbackState;
    }

    /** Prepares an idle player: buffering, or ended when the playlist is empty. */
    public void prepare() {
        verifyApplicationThread();
        if (playbackInfo.playbackState == 1) {
            playbackInfo = copyWithPlaybackState(playbackInfo, playbackInfo.timeline.isEmpty() ? 4 : 2);
        }
    }

    public void setVideoSurfaceView(SurfaceView view) {
        verifyApplicationThread();
        videoSurfaceView = view;
    }

    /** Lets go of the view: the player is idle and used no more. */
    public void release() {
        verifyApplicationThread();
        videoSurfaceView = null;
        playbackInfo = copyWithPlaybackState(playbackInfo, 1);
        released = true;
    }

    /** The current position in ms. */
    public long getCurrentPosition() {
        verifyApplicationThread();
        return playbackInfo.positionMs;
    }

    /** The player is used on its looper only. */
    public void verifyApplicationThread() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public int getCurrentWindowIndex(PlaybackInfo info) {
        return info.windowIndex;
    }

    /** The start index and position for a timeline: past its end or unset, the first item from 0. */
    public Pair<Integer, Long> resolveStartPosition(PlaylistTimeline timeline, int windowIndex, long positionMs) {
        if (!timeline.isEmpty() && (windowIndex == -1 || windowIndex >= timeline.windowCount)) {
            windowIndex = 0;
            positionMs = 0L;
        }
        return Pair.create(windowIndex, positionMs);
    }

    /** The playback info on a new timeline at a start position, keeping the state. */
    public PlaybackInfo maskTimelineAndPosition(PlaybackInfo info, PlaylistTimeline timeline, Pair<Integer, Long> position) {
        int index = position.first;
        Object uid = timeline.isEmpty() ? PlaybackInfo.NONE : timeline.uid(index);
        return new PlaybackInfo(timeline, new PlaybackInfo.Period(uid), info.playbackState, index, position.second);
    }

    public static PlaybackInfo copyWithPlaybackState(PlaybackInfo info, int state) {
        return new PlaybackInfo(info.timeline, info.periodId, state, info.windowIndex, info.positionMs);
    }

    /** The position of a playback info in µs. */
    public long getPositionUs(PlaybackInfo info) {
        return MediaTime.msToUs(info.positionMs);
    }

    /** Takes the new playback info; the stand-in has no listeners to tell. */
    public void updatePlaybackInfo(PlaybackInfo info, int timelineChangeReason, boolean positionDiscontinuity, int discontinuityReason,
            long discontinuityWindowStartPositionUs, int mediaItemTransitionReason, boolean repeatCurrentMediaItem) {
        playbackInfo = info;
    }

    /**
     * The playback side: takes the playlist of message 17 and acknowledges it to the app side,
     * which then counts one operation less.
     */
    public static final class PlaybackSide implements Handler.Callback {
        public final HandlerWrapper handler;
        public final List<MediaSourceHolder> playlist = new ArrayList<>();
        public ShuffleOrder shuffleOrder;
        public int windowIndex;
        public long positionUs;
        private final ExoPlayerImpl player;
        private final Handler appHandler;

        PlaybackSide(ExoPlayerImpl player, Looper looper) {
            this.player = player;
            this.handler = new HandlerWrapper(new Handler(looper, this));
            this.appHandler = new Handler(looper);
        }

        @Override
        public boolean handleMessage(Message message) {
            if (message.what != 17) {
                return false;
            }
            PlaylistUpdateMessage update = (PlaylistUpdateMessage) message.obj;
            playlist.clear();
            playlist.addAll(update.entries);
            shuffleOrder = update.shuffleOrder;
            windowIndex = update.windowIndex;
            positionUs = update.positionUs;
            appHandler.post(() -> player.pendingOperationAcks--);
            return true;
        }
    }
}
