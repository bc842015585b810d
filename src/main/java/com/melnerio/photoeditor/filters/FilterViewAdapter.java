/*
 * Lists every PhotoFilter constant in enum order, with each constant's name as its label, and
 * reports a tapped cell as the constant at that cell's adapter position. Positions and ordinals
 * match because the count, the labels and the lookup on tap all come from PhotoFilter.values().
 */
package com.melnerio.photoeditor.filters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnerio.photoeditor.R;
import com.turtleslab.photoeditor.PhotoFilter;

/**
 * The editor's filter strip: one cell per PhotoFilter, with its name. A tap calls onFilterSelected.
 */
public class FilterViewAdapter extends RecyclerView.Adapter<FilterViewAdapter.ViewHolder> {

    private final FilterListener listener;

    public FilterViewAdapter(FilterListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_filter_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The constant's name is shown exactly as declared in the enum.
        holder.name.setText(PhotoFilter.values()[position].name());
    }

    @Override
    public int getItemCount() {
        return PhotoFilter.values().length;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txtFilterName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read when the cell is tapped, so a recycled holder reports the
            // filter of the cell it currently shows.
            listener.onFilterSelected(PhotoFilter.values()[getAdapterPosition()]);
        }
    }
}
