/*
 * Reports a confirmed delete's outcome: the deleted path, or failure.
 */
package com.melnerio.photoeditor;

public interface FileDeleteCallback {
    void onDeleted(String path);
    void onDeleteFailed();
}
