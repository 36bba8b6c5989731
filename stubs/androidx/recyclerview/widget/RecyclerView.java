package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.RecyclerAdapter;

/**
 * Stand-in for the UI toolkit's RecyclerView (the served one has no getAdapter() of this type and
 * no D): a plain vertical list that creates and binds one holder per adapter position when its
 * adapter is set. Nothing is recycled.
 */
public class RecyclerView extends LinearLayout {
    private RecyclerAdapter adapter;

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this);
            holder.boundAdapter = adapter;
            holder.recyclerView = this;
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    /** The holder's position in this list, or -1 when it is not one of this list's rows. */
    public int D(ViewHolder holder) {
        return holder.recyclerView == this && holder.itemView.getParent() == this ? holder.position : -1;
    }

    /** One row: its view, the adapter that bound it, the list that holds it and its position. */
    public static class ViewHolder {
        public final View itemView;
        public RecyclerAdapter boundAdapter;
        public RecyclerView recyclerView;
        public int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
