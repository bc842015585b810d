/*
 * One-method hook that the touch and scale handlers call on every event.
 */
package com.melnerio.photoeditor;

public interface Cancelable {
    public void cancel();
}
