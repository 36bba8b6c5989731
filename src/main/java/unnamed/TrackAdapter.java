package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalralix.signage.R;

/**
 * A track list of the control panel. Its first row hands selection back to the player: "auto" in
 * the audio list (kind 1), "none" in the text list (kind 3). The player stand-in reports no tracks,
 * so that row is the only one.
 */
public final class TrackAdapter extends RecyclerAdapter {
    public final PlayerControlPanel controlPanel;
    public final byte kind;

    public TrackAdapter(PlayerControlPanel controlPanel, byte kind) {
        this.controlPanel = controlPanel;
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        TextView row = new TextView(parent.getContext());
        row.setOnClickListener(new PlayerMenuClickListener(this, kind));
        return new RecyclerView.ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(kind == 1 ? R.string.exo_track_selection_auto : R.string.exo_track_selection_none);
    }
}
