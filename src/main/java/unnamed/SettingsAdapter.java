/*
 * Feeds a RecyclerView from two parallel string arrays: the item count is the main array's length,
 * and binding a position sets that index's main text and sub text on a row holder built with the
 * control panel.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** The settings list: one row per setting, its title over its current value. */
public final class SettingsAdapter extends RecyclerAdapter {
    public final PlayerControlPanel controlPanel;
    public final String[] mainTexts;
    public final String[] subTexts;

    public SettingsAdapter(PlayerControlPanel controlPanel, String[] mainTexts, String[] subTexts) {
        this.controlPanel = controlPanel;
        this.mainTexts = mainTexts;
        this.subTexts = subTexts;
    }

    @Override
    public int getItemCount() {
        // subTexts must be at least this long, or binding a row throws
        // ArrayIndexOutOfBoundsException.
        return mainTexts.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SettingsViewHolder(controlPanel, new LinearLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingsViewHolder row = (SettingsViewHolder) holder;
        row.mainText.setText(mainTexts[position]);
        row.subText.setText(subTexts[position]);
    }
}
