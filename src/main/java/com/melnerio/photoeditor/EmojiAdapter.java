/*
 * Fills a grid with the strings of one string-array resource, one row_emoji cell each; a tap
 * passes that cell's string to the owning sheet fragment's emojiListener, when one is set, and
 * then dismisses the sheet. The array is read once in the constructor, so the fragment must be
 * attached to its host by then.
 */
package com.melnerio.photoeditor;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Emoji grid from R.array.emojis. A tap gives the emoji to the fragment's emojiListener and closes
 * the sheet.
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

    final EmojiBottomSheetFragment fragment;
    String[] emojis;

    public EmojiAdapter(EmojiBottomSheetFragment emojiBottomSheetFragment) {
        this.fragment = emojiBottomSheetFragment;
        this.emojis = emojiBottomSheetFragment.getResources().getStringArray(R.array.emojis);
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EmojiViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_emoji, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder holder, final int i) {
        holder.txtEmoji.setText(emojis[i]);
        // The listener captures the bound position i, so a tap reports the string that sat at that
        // position when the cell was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragment.emojiListener != null) {
                    fragment.emojiListener.onEmojiClick(emojis[i]);
                }
                // Runs whether or not a listener is set, so any tap closes the sheet.
                fragment.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return emojis.length;
    }

    static class EmojiViewHolder extends RecyclerView.ViewHolder {
        TextView txtEmoji;

        EmojiViewHolder(View view) {
            super(view);
            txtEmoji = view.findViewById(R.id.txtEmoji);
        }
    }
}
