/*
 * Full-screen dialog fragment listing background images from the app assets. onCreateView inflates
 * the shared sticker and emoji layout and keeps its list view. onViewCreated then fills that list
 * with a StickerAdapter whose selection callback is BackgroundSelectCallback, which shows the
 * chosen bitmap in an EditImageActivity host and closes the dialog.
 */
package com.melnerio.photoeditor;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnerio.StickerAdapter;

import java.util.ArrayList;

public class BackgroundPickerFragment extends DialogFragment {

    private RecyclerView backgroundList;

    public static BackgroundPickerFragment newInstance() {
        return new BackgroundPickerFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // With no dialog, the window sizing and background color are skipped.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.green_color_picker)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sticker_emoji_dialog, null);
        // The list id rvEmoji comes from the reused layout, and onViewCreated relies on this field
        // being set here first.
        backgroundList = contentView.findViewById(R.id.rvEmoji);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backgroundList.setLayoutManager(new LinearLayoutManager(getActivity()));
        StickerAdapter adapter = new StickerAdapter(getBackgrounds(), new BackgroundSelectCallback(this), getActivity());
        backgroundList.setAdapter(adapter);
    }

    // available backgrounds
    private ArrayList<Sticker> getBackgrounds() {
        ArrayList<Sticker> items = new ArrayList<>();
        // i runs from 1 to 12, giving twelve entries, bg_1.jpg through bg_12.jpg.
        for (int i = 1; i < 13; i++) {
            String name = "bg_" + i + ".jpg";
            String path = "file:///android_asset/" + name;
            items.add(new Sticker("background_" + name, path, name));
        }
        return items;
    }
}
