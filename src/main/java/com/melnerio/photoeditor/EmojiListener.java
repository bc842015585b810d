/*
 * Callback that receives the string of the cell tapped in EmojiAdapter's grid.
 */
package com.melnerio.photoeditor;

public interface EmojiListener {
    void onEmojiClick(String emoji);
}
