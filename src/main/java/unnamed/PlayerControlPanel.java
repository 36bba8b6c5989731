package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.jalralix.signage.R;

/**
 * The player's control panel: a toggle, the settings button the lists drop down from, the
 * subtitle button, the overflow buttons and the settings window whose list shows the settings,
 * speed, audio-track or text-track rows.
 */
public final class PlayerControlPanel extends FrameLayout {
    /** The speeds the speed list offers. */
    public static final float[] SPEED_VALUES = {0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    public PlayerHandle player;
    public boolean toggled;
    public final View toggleButton;
    public final View anchorView;
    public final View subtitleButton;
    public final RecyclerView settingsView;
    public final PopupWindow settingsWindow;
    public final SettingsAdapter settingsAdapter;
    public final SpeedAdapter speedAdapter;
    public final TrackAdapter audioTrackAdapter;
    public final TrackAdapter textTrackAdapter;
    public final View overflowShowButton;
    public final View overflowHideButton;
    public final View extraControls;
    public final ControlsLayoutManager layoutManager;

    public PlayerControlPanel(Context context) {
        super(context);
        Resources res = context.getResources();
        toggleButton = button(context, R.string.controls_toggle);
        toggleButton.setOnClickListener(new PlayerMenuClickListener(this, (byte) 0));
        anchorView = button(context, R.string.controls_settings);
        subtitleButton = button(context, R.string.controls_subtitles);
        overflowShowButton = button(context, R.string.controls_more);
        overflowShowButton.setId(R.id.exo_overflow_show);
        overflowHideButton = button(context, R.string.controls_less);
        overflowHideButton.setId(R.id.exo_overflow_hide);
        extraControls = new LinearLayout(context);
        extraControls.setVisibility(GONE);
        layoutManager = new ControlsLayoutManager(this, extraControls);
        PlayerMenuClickListener overflowListener = new PlayerMenuClickListener(layoutManager, (byte) 4);
        overflowShowButton.setOnClickListener(overflowListener);
        overflowHideButton.setOnClickListener(overflowListener);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(toggleButton);
        bar.addView(anchorView);
        bar.addView(subtitleButton);
        bar.addView(overflowShowButton);
        bar.addView(extraControls);
        ((ViewGroup) extraControls).addView(overflowHideButton);
        addView(bar);

        settingsView = new RecyclerView(context);
        settingsWindow = new PopupWindow(settingsView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        settingsAdapter = new SettingsAdapter(this,
                new String[] {res.getString(R.string.exo_controls_playback_speed), res.getString(R.string.exo_track_selection_title_audio)},
                new String[] {SpeedAdapter.label(1.0f), res.getString(R.string.exo_track_selection_auto)});
        speedAdapter = new SpeedAdapter(this, SPEED_VALUES);
        audioTrackAdapter = new TrackAdapter(this, (byte) 1);
        textTrackAdapter = new TrackAdapter(this, (byte) 3);
        // The settings button drops the settings list down, the subtitle button the text-track list.
        anchorView.setOnClickListener(view -> displaySettingsWindow(settingsAdapter, anchorView));
        subtitleButton.setOnClickListener(view -> displaySettingsWindow(textTrackAdapter, subtitleButton));
    }

    /** A button that shows its word; its colour tells normal, pressed and selected apart. */
    public static Button button(Context context, int text) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(context.getColor(R.color.controls_text));
        button.setBackgroundResource(R.drawable.controls_button);
        return button;
    }

    /** Plays at the chosen speed, shows it in the settings row and closes the list. */
    public void setSpeed(float speed) {
        ((PlayerImpl) player).setPlaybackParameters(new PlaybackParameters(speed, 1.0f));
        settingsAdapter.subTexts[0] = SpeedAdapter.label(speed);
        settingsWindow.dismiss();
    }

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
        toggleButton.setSelected(toggled);
    }

    /** Shows a list in the settings window, dropped down from the anchor. */
    public void displaySettingsWindow(RecyclerAdapter adapter, View anchor) {
        settingsView.setAdapter(adapter);
        settingsWindow.dismiss();
        settingsWindow.showAsDropDown(anchor);
    }
}
