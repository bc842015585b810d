package com.melnerio.photoeditor;

class PropertiesColorListener implements OnColorSelectedListener {

    final PropertiesDialogFragment fragment;

    PropertiesColorListener(PropertiesDialogFragment propertiesDialogFragment) {
        this.fragment = propertiesDialogFragment;
    }

    /**
     * Nothing happens, not even dismiss(), while no listener is set. When one is set, dismiss() runs before
     * the color is reported.
     */
    public void onColorSelected(int color) {
        if (this.fragment.propertiesListener != null) {
            this.fragment.dismiss();
            this.fragment.propertiesListener.onColorChanged(color);
        }
    }
}
