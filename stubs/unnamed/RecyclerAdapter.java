package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the list toolkit's adapter (part of the RecyclerView stand-in): rows by position. */
public abstract class RecyclerAdapter {
    public abstract int getItemCount();

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);
}
