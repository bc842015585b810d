/*
 * Lists one cell per ToolType constant, each with a fixed icon and label, and reports a tapped
 * cell as the ToolType at its adapter position. The count comes from ToolType.values(), while
 * labels and icons come from two parallel arrays, so all three must keep the same length and
 * order.
 */
package com.melnerio.photoeditor.tools;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.photoeditor.R;
import com.melnerio.photoeditor.ToolType;

/**
 * The editor's tool strip: one cell per ToolType, with its icon and name. A tap calls onToolSelected.
 */
public class EditingToolsAdapter extends RecyclerView.Adapter<EditingToolsAdapter.ViewHolder> {

    /**
     * Index i of NAMES and ICONS describes ToolType.values()[i]. For example, BRUSH at 0 gets
     * Brush and ic_brush, and EMOJI at 5 gets Emoji and ic_insert_emoticon.
     */
    private static final String[] NAMES = {"Brush", "Text", "Eraser", "Filter", "Sticker", "Emoji"};
    private static final int[] ICONS = {R.drawable.ic_brush, R.drawable.ic_text, R.drawable.ic_eraser,
            R.drawable.ic_photo_filter, R.drawable.ic_sticker, R.drawable.ic_insert_emoticon};

    private final ToolSelectedListener listener;

    public EditingToolsAdapter(ToolSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_editing_tools, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // NAMES and ICONS follow the order of ToolType.values().
        holder.icon.setImageResource(ICONS[position]);
        holder.name.setText(NAMES[position]);
    }

    @Override
    public int getItemCount() {
        return ToolType.values().length;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgToolIcon);
            name = itemView.findViewById(R.id.txtTool);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so a rebound holder reports the tool of its
            // current cell.
            listener.onToolSelected(ToolType.values()[getAdapterPosition()]);
        }
    }
}
