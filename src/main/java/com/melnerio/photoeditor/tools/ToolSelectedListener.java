package com.melnerio.photoeditor.tools;

import com.melnerio.photoeditor.ToolType;

public interface ToolSelectedListener {
    /**
     * Called with the tool whose cell was tapped in the strip.
     */
    void onToolSelected(ToolType toolType);
}
