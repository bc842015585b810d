/*
 * Callback for the filter strip, given the PhotoFilter the user tapped.
 */
package com.melnerio.photoeditor.filters;

import com.turtleslab.photoeditor.PhotoFilter;

public interface FilterListener {
    void onFilterSelected(PhotoFilter photoFilter);
}
