package com.sellerix.sdk.ui.util.views;

/**
 * Applies a deferred expand or collapse. State 0 means nothing pending, 2 means expand, and any
 * other value means collapse.
 */
public class IconLabelUpdater implements Runnable {

    public final MBKIconLable label;

    public IconLabelUpdater(MBKIconLable label) {
        this.label = label;
    }

    @Override
    public void run() {
        if (MBKIconLable.getPendingState(label) == 0) return; //no pending state to change to

        if (MBKIconLable.getPendingState(label) == 2) {
            label.expand();
        } else {
            label.collapse();
        }

        MBKIconLable.setPendingState(label, 0); //once a change in state is applied clear the pending state
    }
}
