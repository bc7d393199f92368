/*
 * Runs on the UI thread once the splash picture has loaded: it empties the container and adds the
 * splash root view.
 */
package com.my.adpoymer.view;

/**
 * Posted to the UI thread once the splash picture is loaded: puts the splash card into its
 * container.
 */
class ShowViewRunnable implements Runnable {
    final BitmapLoadCallback owner;

    ShowViewRunnable(BitmapLoadCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        // Clearing first also detaches rootView if it was already in this container, since adding
        // a view that has a parent throws.
        this.owner.holder.container.removeAllViews();
        this.owner.holder.container.addView(this.owner.holder.rootView);
    }
}
