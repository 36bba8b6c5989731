/*
 * Shows the given speeds as text rows, one per array element, and a click on a row passes that
 * row's speed to the control panel's setSpeed.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

/** The speed list: one row per speed; choosing one plays at it. */
public final class SpeedAdapter extends RecyclerAdapter {
    public final PlayerControlPanel controlPanel;
    public final float[] speeds;

    public SpeedAdapter(PlayerControlPanel controlPanel, float[] speeds) {
        this.controlPanel = controlPanel;
        this.speeds = speeds;
    }

    /** A speed as the list shows it, e.g. 1.25x. */
    public static String label(float speed) {
        // Formats to two decimals, then strips trailing zeros and a bare point before x: 1.25
        // gives 1.25x, 1.50 gives 1.5x, 2.00 gives 2x.
        return String.format(Locale.US, "%.2fx", speed).replaceAll("\\.?0+x$", "x");
    }

    @Override
    public int getItemCount() {
        return speeds.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(label(speeds[position]));
        // Each bind replaces the row's listener, so a reused row never keeps an earlier row's
        // speed.
        holder.itemView.setOnClickListener(view -> controlPanel.setSpeed(speeds[position]));
    }
}
