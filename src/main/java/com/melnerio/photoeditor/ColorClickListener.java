/*
 * Handles a click on one color swatch. At click time it reads the holder's current adapter
 * position and passes the color at that position to the adapter's listener, if one is set.
 */
package com.melnerio.photoeditor;

import android.view.View;

class ColorClickListener implements View.OnClickListener {

    final ColorViewHolder holder;

    final ColorPickerAdapter adapter;

    ColorClickListener(ColorViewHolder holder, ColorPickerAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onColorSelected(holder.adapter
                    .colors.get(holder.getAdapterPosition()));
        }
    }
}
