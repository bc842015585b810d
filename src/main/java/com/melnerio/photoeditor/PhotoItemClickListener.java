/*
 * Receives item clicks by position, with or without a name.
 */
package com.melnerio.photoeditor;

import android.view.View;

public interface PhotoItemClickListener{
    void onItemClick(int position, View v);
    void onItemClickWithName(int position, View v, String name);
}
