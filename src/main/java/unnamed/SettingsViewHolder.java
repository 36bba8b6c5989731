package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the settings list: its title and current value; a click opens that setting. */
public final class SettingsViewHolder extends RecyclerView.ViewHolder {
    public final PlayerControlPanel controlPanel;
    public final TextView mainText;
    public final TextView subText;

    public SettingsViewHolder(PlayerControlPanel controlPanel, LinearLayout row) {
        super(row);
        this.controlPanel = controlPanel;
        mainText = new TextView(row.getContext());
        subText = new TextView(row.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.addView(mainText);
        row.addView(subText);
        row.setOnClickListener(new PlayerMenuClickListener(this, (byte) 2));
    }
}
