/*
 * Runnable that calls finish() on its EditImageActivity when run.
 */
package com.melnerio.photoeditor;

class FinishActivityTask implements Runnable {

    final EditImageActivity activity;

    FinishActivityTask(EditImageActivity editImageActivity) {
        activity = editImageActivity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
