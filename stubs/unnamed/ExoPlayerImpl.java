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
    public final ArrayList<PlaylistEntrySnapshot> p = new ArrayList<>();
    public final MediaSource.Factory r = new MediaSource.Factory();
    public final boolean q = false;
    /** Operations sent to the playback side and not yet acknowledged. */
    public int J;
    public ShuffleOrder P = new ShuffleOrder(new Random());
    public PlaybackInfo m0;
    public final PlaybackSide l;
    private final Looper looper;
    private boolean playWhenReady;
    /** The view the video would be shown in; nothing is drawn into it. */
    public SurfaceView videoSurfaceView;
    public boolean released;

    /** The app and the playback side both run on the given looper. */
    public ExoPlayerImpl(Looper looper) {
        this.looper = looper;
        this.l = new PlaybackSide(this, looper);
        this.m0 = new PlaybackInfo(new PlaylistTimeline(p, P), new PlaybackInfo.Period(PlaybackInfo.NONE), 1, 0, 0L);
    }

    /** The playlist's length. */
    public int r() {
        W();
        return m0.a.d;
    }

    /** The current timeline. */
    public PlaylistTimeline n() {
        W();
        return m0.a;
    }

    /** The current item, or null when the playlist is empty. */
    public MediaItem i() {
        PlaylistTimeline timeline = n();
        return timeline.p() ? null : timeline.m(p(m0), a, 0L).b;
    }

    public void N(boolean playWhenReady) {
        W();
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        W();
        return playWhenReady;
    }

    /** The playback state. */
    public int t() {
        W();
        return m0.e;
    }

    /** Prepares an idle player: buffering, or ended when the playlist is empty. */
    public void F() {
        W();
        if (m0.e == 1) {
            m0 = B(m0, m0.a.p() ? 4 : 2);
        }
    }

    public void setVideoSurfaceView(SurfaceView view) {
        W();
        videoSurfaceView = view;
    }

    /** Lets go of the view: the player is idle and used no more. */
    public void release() {
        W();
        videoSurfaceView = null;
        m0 = B(m0, 1);
        released = true;
    }

    /** The current position in ms. */
    public long l() {
        W();
        return m0.positionMs;
    }

    /** The player is used on its looper only. */
    public void W() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public int p(PlaybackInfo info) {
        return info.windowIndex;
    }

    /** The start index and position for a timeline: past its end or unset, the first item from 0. */
    public Pair<Integer, Long> D(PlaylistTimeline timeline, int windowIndex, long positionMs) {
        if (!timeline.p() && (windowIndex == -1 || windowIndex >= timeline.d)) {
            windowIndex = 0;
            positionMs = 0L;
        }
        return Pair.create(windowIndex, positionMs);
    }

    /** The playback info on a new timeline at a start position, keeping the state. */
    public PlaybackInfo C(PlaybackInfo info, PlaylistTimeline timeline, Pair<Integer, Long> position) {
        int index = position.first;
        Object uid = timeline.p() ? PlaybackInfo.NONE : timeline.uid(index);
        return new PlaybackInfo(timeline, new PlaybackInfo.Period(uid), info.e, index, position.second);
    }

    public static PlaybackInfo B(PlaybackInfo info, int state) {
        return new PlaybackInfo(info.a, info.b, state, info.windowIndex, info.positionMs);
    }

    /** The position of a playback info in µs. */
    public long m(PlaybackInfo info) {
        return MediaTime.G(info.positionMs);
    }

    /** Takes the new playback info; the stand-in has no listeners to tell. */
    public void U(PlaybackInfo info, int timelineChangeReason, boolean positionDiscontinuity, int discontinuityReason,
            long discontinuityWindowStartPositionUs, int mediaItemTransitionReason, boolean repeatCurrentMediaItem) {
        m0 = info;
    }

    /**
     * The playback side: takes the playlist of message 17 and acknowledges it to the app side,
     * which then counts one operation less.
     */
    public static final class PlaybackSide implements Handler.Callback {
        public final HandlerWrapper g;
        public final List<MediaSourceHolder> playlist = new ArrayList<>();
        public ShuffleOrder shuffleOrder;
        public int windowIndex;
        public long positionUs;
        private final ExoPlayerImpl player;
        private final Handler appHandler;

        PlaybackSide(ExoPlayerImpl player, Looper looper) {
            this.player = player;
            this.g = new HandlerWrapper(new Handler(looper, this));
            this.appHandler = new Handler(looper);
        }

        @Override
        public boolean handleMessage(Message message) {
            if (message.what != 17) {
                return false;
            }
            PlaylistUpdateMessage update = (PlaylistUpdateMessage) message.obj;
            playlist.clear();
            playlist.addAll(update.a);
            shuffleOrder = update.b;
            windowIndex = update.c;
            positionUs = update.d;
            appHandler.post(() -> player.J--);
            return true;
        }
    }
}
