/*
 * Bottom sheet dialog fragment that shows emojis in a five-column grid. setupDialog inflates the
 * shared sticker and emoji layout. It hooks a BottomSheetStateCallback into the sheet's behavior,
 * so hiding the sheet dismisses the fragment. It then gives the grid an EmojiAdapter built on this
 * fragment. The listener passed to setEmojiListener is kept in a package-visible field.
 */
package com.melnerio.photoeditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmojiBottomSheetFragment extends BottomSheetDialogFragment {

    EmojiListener emojiListener;
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetStateCallback(this);

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        final View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sticker_emoji_dialog, null);
        dialog.setContentView(contentView);

        // The parent of contentView is the sheet container the dialog wraps it in. That parent
        // exists only after setContentView above, so this order must stay.
        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        final CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior<?>) {
            ((BottomSheetBehavior<?>) behavior).setBottomSheetCallback(bottomSheetCallback);
        }
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        RecyclerView rvEmoji = contentView.findViewById(R.id.rvEmoji);
        rvEmoji.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rvEmoji.setAdapter(new EmojiAdapter(this));
    }

    public void setEmojiListener(EmojiListener emojiListener) {
        this.emojiListener = emojiListener;
    }
}
