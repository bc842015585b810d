/*
 * Swatch row that looks up its color view and attaches one ColorClickListener when created, so a
 * recycled row keeps that listener and resolves its color at click time.
 */
package com.melnerio.photoeditor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ColorViewHolder extends RecyclerView.ViewHolder
{

    View colorView;

    final ColorPickerAdapter adapter;

    public ColorViewHolder(ColorPickerAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        colorView = itemView.findViewById(R.id.color_picker_view);
        itemView.setOnClickListener(new ColorClickListener(this, adapter));
    }
}
