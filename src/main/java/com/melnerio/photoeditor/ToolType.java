package com.melnerio.photoeditor;

/**
 * The tools of the editor's tool strip, in the order they show.
 */
public enum ToolType {
    /**
     * Ordinals index EditingToolsAdapter's NAMES and ICONS; reorder those with these.
     */
    BRUSH, TEXT, ERASER, FILTER, STICKER, EMOJI
}
