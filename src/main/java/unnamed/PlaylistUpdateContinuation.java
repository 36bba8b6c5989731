/*
 * Coroutine body whose kind selects one of three jobs. Kind 0 writes two strings into preferences,
 * and kind 1 launches two PlayerScreenSources collectors in a given scope. Kind 2 replaces a
 * player's playlist with new media items, unless the list and the current item already match.
 * invoke always builds a fresh instance through create and runs invokeSuspend on it with Unit.
 * create copies the fixed fields and puts its second argument in L$0, the slot invokeSuspend
 * reads, while kind 2 carries its PlaybackController in L$0 from the constructor.
 */
package unnamed;


import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import kotlin.jvm.functions.Function2;

public final class PlaylistUpdateContinuation extends ContinuationImpl implements Function2<Object, Object, Object> {
    public final byte kind;
    public Object L$0;
    public final Object targetMediaId;
    public final Object items;

    /**
     * Kind 2 constructor: L$0 holds the controller, and create passes it on unchanged.
     */
    public PlaylistUpdateContinuation(PlaybackController controller, ArrayList mediaItems, String mediaId, Continuation continuation) {
        super(2, continuation);
        this.kind = (byte) 2;
        this.L$0 = controller;
        this.items = mediaItems;
        this.targetMediaId = mediaId;
    }

    /**
     * Constructor for the other kinds: first and second fill targetMediaId and items, and create
     * sets L$0 afterwards.
     */
    public PlaylistUpdateContinuation(Object first, Object second, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.targetMediaId = first;
        this.items = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (b) {
            case 0: {
                MutablePreferences preferences = (MutablePreferences) obj;
                ((PlaylistUpdateContinuation) create((Continuation) obj2, preferences)).invokeSuspend(unit);
                return unit;
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) obj;
                // Kind 1 returns the result of the second JobLauncher.launch call; kinds 0 and 2
                // return Unit.
                return ((PlaylistUpdateContinuation) create((Continuation) obj2, scope)).invokeSuspend(unit);
            }
            default: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((PlaylistUpdateContinuation) create((Continuation) obj2, scope)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        byte b = this.kind;
        Object obj2 = this.targetMediaId;
        Object obj3 = this.items;
        switch (b) {
            case 0: {
                PlaylistUpdateContinuation playlistUpdateContinuation = new PlaylistUpdateContinuation((String) obj2, (String) obj3, continuation, (byte) 0);
                playlistUpdateContinuation.L$0 = obj;
                return playlistUpdateContinuation;
            }
            case 1: {
                PlaylistUpdateContinuation playlistUpdateContinuation2 = new PlaylistUpdateContinuation((PlayerScreenSources) obj2, (PlayerScreenState) obj3, continuation, (byte) 1);
                playlistUpdateContinuation2.L$0 = obj;
                return playlistUpdateContinuation2;
            }
            default:
                return new PlaylistUpdateContinuation((PlaybackController) this.L$0, (ArrayList) obj3, (String) obj2, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.kind;
        String currentId = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object obj2 = this.targetMediaId;
        Object obj3 = this.items;
        switch (b) {
            case 0: {
                MutablePreferences preferences = (MutablePreferences) this.L$0;
                // A failure result passed in on resume is rethrown before any preference is
                // written.
                ResultUnwrap.throwOnFailure(obj);
                String str = (String) obj2;
                preferences.getClass();
                PreferenceKey key = ManifestSource.SCHOOL_CODE;
                key.getClass();
                // Stores the two strings under the ManifestSource keys SCHOOL_CODE and DEVICE_CODE.
                preferences.set(key, str);
                String str2 = (String) obj3;
                PreferenceKey key2 = ManifestSource.DEVICE_CODE;
                key2.getClass();
                preferences.set(key2, str2);
                return unit;
            }
            case 1: {
                ResultUnwrap.throwOnFailure(obj);
                CoroutineScope scope = (CoroutineScope) this.L$0;
                PlayerScreenSources flowSource = (PlayerScreenSources) obj2;
                PlayerScreenState stateHolder = (PlayerScreenState) obj3;
                // Both collectors are launched with CoroutineStart.UNDISPATCHED, first the one
                // built with kind 1 and then the one with kind 2.
                PlayerSourceCollector firstJob = new PlayerSourceCollector(flowSource, stateHolder, null, (byte) 1);
                CoroutineStart start = CoroutineStart.UNDISPATCHED;
                JobLauncher.launch(scope, null, start, firstJob, 1);
                return JobLauncher.launch(scope, null, start, new PlayerSourceCollector(flowSource, stateHolder, null, (byte) 2), 1);
            }
            default: {
                ArrayList mediaItems = (ArrayList) obj3;
                ResultUnwrap.throwOnFailure(obj);
                PlaybackController controller = (PlaybackController) this.L$0;
                PlayerHolder playerWrapper = controller.playerHolder;
                // Collects the media id of each window in the player's current timeline, for
                // comparison with the requested list.
                int itemCount = ((ExoPlayerImpl) playerWrapper.player).getMediaItemCount();
                ArrayList currentIds = new ArrayList(itemCount);
                for (int i = 0; i < itemCount; i++) {
                    ExoPlayerImpl current = (ExoPlayerImpl) playerWrapper.player;
                    currentIds.add(current.getCurrentTimeline().getWindow(i, current.window, 0L).mediaItem.mediaId);
                }
                ArrayList newIds = new ArrayList(CollectionUtils.sizeOrDefault(mediaItems, 10));
                for (MediaItem item : (ArrayList<MediaItem>) mediaItems) {
                    newIds.add(item.mediaId);
                }
                MediaItem currentItem = ((ExoPlayerImpl) playerWrapper.player).getCurrentMediaItem();
                if (currentItem != null) {
                    currentId = currentItem.mediaId;
                }
                String targetId = (String) obj2;
                // A null target means keep the current item; if nothing is playing, both are null
                // and the early path below is not taken.
                if (targetId == null) {
                    targetId = currentId;
                }
                // Example: current ids [a, b, c], requested [a, b, c], playing b, and target null
                // or b takes this path. Requesting [a, c], or target c, goes to the rebuild below.
                if (currentIds.equals(newIds) && currentId != null && currentId.equals(targetId)) {
                    // Same playlist and item: only update play state.
                    ((ExoPlayerImpl) playerWrapper.player).setPlayWhenReady(true ^ controller.isPaused());
                    // prepare is called only when the playback state is 1.
                    if (((ExoPlayerImpl) playerWrapper.player).getPlaybackState() == 1) {
                        ((ExoPlayerImpl) playerWrapper.player).prepare();
                    }
                } else {
                    // Start at the target item, or at the first item when it is not in the list.
                    int startIndex = 0;
                    // Takes the first index whose mediaId equals the target: with [x, b, b] and
                    // target b, startIndex is 1. No match leaves 0.
                    if (targetId != null) {
                        Iterator it = mediaItems.iterator();
                        int index = 0;
                        while (it.hasNext()) {
                            if (ComparisonKt.areEqual(((MediaItem) it.next()).mediaId, targetId)) {
                                startIndex = index;
                                break;
                            }
                            index++;
                        }
                    }
                    // The position is kept only when the target is the item already playing.
                    // Playing b at 12,000 ms with target b restarts b at 12,000 ms in the new
                    // list, while any other target starts at 0. Negative positions are raised to
                    // 0.
                    long startPositionMs = (targetId == null || !ComparisonKt.areEqual(currentId, targetId)) ? 0L : ((ExoPlayerImpl) playerWrapper.player).getCurrentPosition();
                    if (startPositionMs < 0) {
                        startPositionMs = 0;
                    }
                    ExoPlayerImpl player = (ExoPlayerImpl) playerWrapper.player;
                    ArrayList holders = player.playlist;
                    // From here the player's playlist is replaced in place. Media sources are
                    // built from the items in order, the current index and position are captured,
                    // and pendingOperationAcks is raised by one before the list changes.
                    player.verifyApplicationThread();
                    ArrayList mediaSources = new ArrayList();
                    for (int i3 = 0; i3 < mediaItems.size(); i3++) {
                        mediaSources.add(player.mediaSourceFactory.createMediaSource((MediaItem) mediaItems.get(i3)));
                    }
                    player.verifyApplicationThread();
                    int currentIndex = player.getCurrentWindowIndex(player.playbackInfo);
                    long currentPosition = player.getCurrentPosition();
                    player.pendingOperationAcks++;
                    // The player's own holder list is cleared and refilled with one
                    // PlaylistEntrySnapshot per new MediaSourceHolder, in the same order as
                    // mediaItems.
                    holders.clear();
                    ArrayList newHolders = new ArrayList();
                    for (int i4 = 0; i4 < mediaSources.size(); i4++) {
                        MediaSourceHolder holder = new MediaSourceHolder((MediaSource) mediaSources.get(i4), player.useLazyPreparation);
                        newHolders.add(holder);
                        holders.add(i4, new PlaylistEntrySnapshot(holder.uid, holder.mediaSource));
                    }
                    ShuffleOrder shuffleOrder = player.shuffleOrder;
                    int size = newHolders.size();
                    shuffleOrder.getClass();
                    // A fresh shuffle order sized to the new list replaces the old one, seeded
                    // from the old order's random generator.
                    player.shuffleOrder = new ShuffleOrder(new Random(shuffleOrder.random.nextLong())).shuffled(size);
                    PlaylistTimeline timeline = new PlaylistTimeline(holders, player.shuffleOrder);
                    // A start index past the last window of a non-empty timeline throws
                    // IllegalSeekPositionException before any playback info changes.
                    if (!timeline.isEmpty() && startIndex >= timeline.windowCount) {
                        throw new IllegalSeekPositionException();
                    }
                    if (startIndex == -1) {
                        startPositionMs = currentPosition;
                        startIndex = currentIndex;
                    }
                    // maskTimelineAndPosition receives the new timeline and the start position
                    // resolved from startIndex and startPositionMs.
                    PlaybackInfo playbackInfo = player.maskTimelineAndPosition(player.playbackInfo, timeline, player.resolveStartPosition(timeline, startIndex, startPositionMs));
                    int playbackState = playbackInfo.playbackState;
                    // Unless the state is 1, it becomes 4 for an empty timeline and 2 when
                    // startIndex lies inside the timeline; three items with startIndex 1 give 2.
                    if (playbackState != 1) {
                        playbackState = timeline.isEmpty() ? 4 : startIndex == -1 ? playbackState : startIndex < timeline.windowCount ? 2 : 4;
                    }
                    PlaybackInfo newPlaybackInfo = ExoPlayerImpl.copyWithPlaybackState(playbackInfo, playbackState);
                    // Message 17 hands the holders, shuffle order, start index and start position
                    // to the playback side's handler. msToUs converts the position, so 12,000 ms
                    // is sent as 12,000,000 microseconds.
                    player.playbackSide.handler.obtainMessage(17, new PlaylistUpdateMessage(newHolders, player.shuffleOrder, startIndex, MediaTime.msToUs(startPositionMs))).sendToTarget();
                    // The third argument is true only when the old timeline was non-empty and the
                    // period uid changed.
                    player.updatePlaybackInfo(newPlaybackInfo, 0, (player.playbackInfo.periodId.uid.equals(newPlaybackInfo.periodId.uid) || player.playbackInfo.timeline.isEmpty()) ? false : true, 4, player.getPositionUs(newPlaybackInfo), -1, false);
                    ((ExoPlayerImpl) playerWrapper.player).setPlayWhenReady(true ^ controller.isPaused());
                    ((ExoPlayerImpl) playerWrapper.player).prepare();
                }
                return unit;
            }
        }
    }
}
