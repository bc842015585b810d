/*
 * Bottom sheet for brush properties: it inflates a layout with a horizontal color list and opacity
 * and size seek bars, and forwards each change to the PropertiesListener set through setListener.
 * Color picks arrive through PropertiesColorListener; seek bar moves arrive in onProgressChanged,
 * which tells the two bars apart by view id. While no listener is set, changes are dropped.
 */
package com.melnerio.photoeditor;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

public class PropertiesDialogFragment extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Null until setListener is called; each callback checks it before use.
     */
    PropertiesListener propertiesListener;

    public void setListener(PropertiesListener propertiesListener) {
        this.propertiesListener = propertiesListener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_bottom_properties_dialog, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = view.findViewById(R.id.rvColors);
        SeekBar opacitySeekBar = view.findViewById(R.id.sbOpacity);
        SeekBar sizeSeekBar = view.findViewById(R.id.sbSize);
        // The fragment listens to both bars itself; onProgressChanged routes the value by the
        // bar's id.
        opacitySeekBar.setOnSeekBarChangeListener(this);
        sizeSeekBar.setOnSeekBarChangeListener(this);
        // false keeps the item order unreversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Tells the RecyclerView its own size does not depend on the adapter's contents, so it can
        // skip relayout of itself when they change.
        recyclerView.setHasFixedSize(true);
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getActivity());
        colorPickerAdapter.setOnColorSelectedListener(new PropertiesColorListener(this));
        recyclerView.setAdapter(colorPickerAdapter);
    }

    /**
     * Runs for every progress change, including ones not made by the user, since fromUser is not
     * checked. The raw value is passed on: 40 on the opacity bar becomes onOpacityChanged(40).
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sbOpacity:
                if (this.propertiesListener != null) {
                    this.propertiesListener.onOpacityChanged(progress);
                    return;
                }
                return;
            case R.id.sbSize:
                if (this.propertiesListener != null) {
                    this.propertiesListener.onBrushSizeChanged(progress);
                    return;
                }
                return;
            // Changes from any other seek bar are ignored.
            default:
                return;
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
