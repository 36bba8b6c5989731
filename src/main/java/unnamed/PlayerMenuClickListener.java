/*
 * One click listener shared by several player-control views: stateIndex chooses the action, and
 * viewModel is cast to the type that action needs. Actions toggle the control panel, reset track
 * selection for type 1 or type 3 to automatic, open a settings sub-window for the clicked settings
 * row, start an overflow animation, or cancel a feedback form. The stored object must match the
 * type its case casts to, or onClick throws ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalralix.signage.R;

public final class PlayerMenuClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 each have their own case; every other value cancels the feedback form.
     */
    public final byte stateIndex;
    public final Object viewModel;

    public PlayerMenuClickListener(Object viewModel, byte stateIndex) {
        this.stateIndex = stateIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.stateIndex) {
            case 0: {
                PlayerControlPanel panel = (PlayerControlPanel) this.viewModel;
                panel.setToggled(!panel.toggled);
                return;
            }
            case 1: {
                TrackAdapter trackAdapter = (TrackAdapter) this.viewModel;
                PlayerControlPanel panel = trackAdapter.controlPanel;
                PlayerHandle player = panel.player;
                // Nothing happens unless a player is set and command 29 is available to it.
                if (player != null && ((PlayerImpl) player).isCommandAvailable(29)) {
                    DefaultTrackParams params = (DefaultTrackParams) ((PlayerImpl) panel.player).getTrackSelectionParameters();
                    PlayerHandle currentPlayer = panel.player;
                    String str = MediaUtil.DEVICE_INFO;
                    TrackParamsBuilder builder = new TrackParamsBuilder(params);
                    // Clears the overrides for track type 1 and re-enables that type, so selection
                    // for it falls back to automatic; the settings row text is then set to the
                    // auto label to match.
                    builder.clearOverridesOfType(1);
                    builder.setTrackTypeDisabled(1, false);
                    ((PlayerImpl) currentPlayer).setTrackSelectionParameters(builder.build());
                    SettingsAdapter settingsAdapter = panel.settingsAdapter;
                    String string = panel.getResources().getString(R.string.exo_track_selection_auto);
                    settingsAdapter.subTexts[1] = string;
                    // The window closes only after the new parameters have been applied.
                    trackAdapter.controlPanel.settingsWindow.dismiss();
                    return;
                }
                return;
            }
            case 2: {
                SettingsViewHolder holder = (SettingsViewHolder) this.viewModel;
                PlayerControlPanel panel = holder.controlPanel;
                RecyclerAdapter boundAdapter = holder.boundAdapter;
                // Position of this holder, left at -1 unless the holder is bound to the adapter
                // its RecyclerView currently shows.
                int i = -1;
                if (boundAdapter != null) {
                    RecyclerView recyclerView = holder.recyclerView;
                    if (recyclerView != null) {
                        RecyclerAdapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            int position = holder.recyclerView.D(holder);
                            if (position != -1 && holder.boundAdapter == adapter) {
                                i = position;
                            }
                        }
                    }
                }
                float[] speeds = PlayerControlPanel.SPEED_VALUES;
                View anchor = panel.anchorView;
                // Row 0 opens the speed list and row 1 the audio track list, both anchored to
                // anchorView; any other row, including -1, only dismisses the window.
                if (i == 0) {
                    SpeedAdapter speedAdapter = panel.speedAdapter;
                    // getClass() throws if anchorView is null, before any window is shown.
                    anchor.getClass();
                    panel.displaySettingsWindow(speedAdapter, anchor);
                    return;
                } else if (i == 1) {
                    TrackAdapter audioTrackAdapter = panel.audioTrackAdapter;
                    anchor.getClass();
                    panel.displaySettingsWindow(audioTrackAdapter, anchor);
                    return;
                } else {
                    panel.settingsWindow.dismiss();
                    return;
                }
            }
            case 3: {
                TrackAdapter trackAdapter = (TrackAdapter) this.viewModel;
                PlayerControlPanel panel = trackAdapter.controlPanel;
                PlayerHandle player = panel.player;
                if (player != null && ((PlayerImpl) player).isCommandAvailable(29)) {
                    DefaultTrackParams params = (DefaultTrackParams) ((PlayerImpl) panel.player).getTrackSelectionParameters();
                    PlayerHandle currentPlayer = panel.player;
                    TrackParamsBuilder builder = new TrackParamsBuilder(params);
                    // Clears the type 3 overrides along with the preferred text languages, roles
                    // and ignored flags, so the text track choice falls back to its defaults.
                    builder.clearOverridesOfType(3);
                    builder.clearPreferredTextLanguages();
                    builder.clearPreferredTextRoles();
                    builder.clearIgnoredTextFlags();
                    ((PlayerImpl) currentPlayer).setTrackSelectionParameters(builder.build());
                    trackAdapter.controlPanel.settingsWindow.dismiss();
                    return;
                }
                return;
            }
            case 4: {
                ControlsLayoutManager layoutManager = (ControlsLayoutManager) this.viewModel;
                // Every click restarts the hide timer; the view id then picks the animator, and
                // other ids only reset the timer.
                layoutManager.resetHideTimer();
                if (view.getId() == R.id.exo_overflow_show) {
                    layoutManager.overflowShowAnimator.start();
                    return;
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    layoutManager.overflowHideAnimator.start();
                    return;
                } else {
                    return;
                }
            }
            default:
                ((io.sentry.android.core.SentryUserFeedbackForm) this.viewModel).cancel();
                return;
        }
    }
}
