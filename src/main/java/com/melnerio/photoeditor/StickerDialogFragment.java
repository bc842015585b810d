/*
 * Bottom sheet that lists twelve stickers in a three-column grid and reports the chosen one to a
 * StickerSelectionListener. setupDialog inflates the content, makes the sheet's parent background
 * transparent, registers a callback that dismisses the fragment once the sheet is hidden, and
 * attaches a StickerAdapter built from getStickers(). Clicks are handled by StickerClickListener,
 * which reads stickerListener.
 */
package com.melnerio.photoeditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

public class StickerDialogFragment extends BottomSheetDialogFragment {

    /**
     * Null until setStickerSelectListener is called.
     */
    StickerSelectionListener stickerListener;
    /**
     * Created once per fragment and registered on the sheet's behavior in setupDialog(Dialog, int).
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new StickerSheetCallback(this);

    public void setStickerSelectListener(StickerSelectionListener stickerSelectionListener) {
        this.stickerListener = stickerSelectionListener;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sticker_emoji_dialog, null);
        dialog.setContentView(contentView);
        // In a BottomSheetDialog the content's parent is the sheet view, whose CoordinatorLayout
        // params hold the behavior that reports sheet state changes.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        // Registration is skipped unless getBehavior() returns a BottomSheetBehavior. instanceof already
        // rejects null.
        if (behavior != null && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(this.bottomSheetCallback);
        }
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        RecyclerView recyclerView = contentView.findViewById(R.id.rvEmoji);
        // Three columns per row, so the twelve stickers fill four rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new StickerAdapter(this, getActivity()));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    final ArrayList<Sticker> getStickers() {
        ArrayList<Sticker> stickers = new ArrayList<Sticker>();
        // i runs from 1 to 12, giving sticker_1.png through sticker_12.png; each Sticker gets the
        // name with a background_ prefix, an android_asset URL and the bare file name.
        for (int i = 1; i < 13; i++) {
            String name = "sticker_" + i + ".png";
            stickers.add(new Sticker("background_" + name, "file:///android_asset/" + name, name));
        }
        return stickers;
    }
}
