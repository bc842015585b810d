/*
 * Shows each color int in colors as a swatch in a RecyclerView and reports the tapped color to an
 * OnColorSelectedListener. ColorViewHolder attaches a ColorClickListener when each row is created.
 * That listener reads colors and listener straight from these package-visible fields at click
 * time, so a listener set after the list is shown still gets clicks.
 */
package com.melnerio.photoeditor;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜色选择适配器
 */

public class ColorPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Color ints in display order; item n shows colors.get(n). The constructor stores the caller's
     * list object itself.
     */
    List<Integer> colors;

    /**
     * May stay null, and ColorClickListener then ignores taps.
     */
    OnColorSelectedListener listener;

    private LayoutInflater inflater;

    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder makes only ColorViewHolder instances, whatever
        // viewType is.
        bindColorHolder((ColorViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createColorHolder(parent, viewType);
    }

    ColorPickerAdapter(Context context, List<Integer> colors) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.colors = colors;
    }

    ColorPickerAdapter(Context context) {
        // Uses the twelve colors from getDefaultColors, resolved against this context.
        this(context, getDefaultColors(context));
    }

    public ColorViewHolder createColorHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        View view = inflater.inflate(R.layout.color_picker_item_list, parent, false);
        return new ColorViewHolder(this, view);
    }

    public void bindColorHolder(ColorViewHolder holder, int position) {
        holder.colorView.setBackgroundColor(colors.get(position));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Resolves twelve color resources through ContextCompat, in this order, which becomes the
     * on-screen order of the swatches.
     */
    public static List<Integer> getDefaultColors(Context context) {
        List<Integer> colorsList = new ArrayList<>();
        colorsList.add(ContextCompat.getColor(context, R.color.blue_color_picker));
        colorsList.add(ContextCompat.getColor(context, R.color.brown_color_picker));
        colorsList.add(ContextCompat.getColor(context, R.color.green_color_picker));
        colorsList.add(ContextCompat.getColor(context, R.color.orange_color_picker));
        colorsList.add(ContextCompat.getColor(context, R.color.red_color_picker));
        colorsList.add(ContextCompat.getColor(context, R.color.black));
        colorsList.add(ContextCompat.getColor(context, R.color.red_orange_color_picker));
        colorsList.add(ContextCompat.getColor(context, R.color.sky_blue_color_picker));
        colorsList.add(ContextCompat.getColor(context, R.color.violet_color_picker));
        colorsList.add(ContextCompat.getColor(context, R.color.white));
        colorsList.add(ContextCompat.getColor(context, R.color.yellow_color_picker));
        colorsList.add(ContextCompat.getColor(context, R.color.yellow_green_color_picker));
        return colorsList;
    }
}
