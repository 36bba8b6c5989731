package unnamed;

import android.media.AudioManager;
import android.os.Handler;

/**
 * Stand-in for the player's audio focus listener holder (part of the player stand-in): a focus
 * change is handed to the listener on the holder's handler.
 */
public final class AudioFocusListenerHolder implements AudioManager.OnAudioFocusChangeListener {
    public final AudioManager.OnAudioFocusChangeListener listener;
    private final Handler handler;

    public AudioFocusListenerHolder(AudioManager.OnAudioFocusChangeListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        handler.post(new TaggedRunnable(this, focusChange, (byte) 1));
    }
}
