/*
 * Launches the system chooser over GET_CONTENT for any image type, titled "Choose", from the
 * owner's activity under request code 368, the code the picker runnable also uses.
 */
package com.calreren.sdk.android.ui;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class ImageChooserRunnable implements Runnable {
    public final JGODialogRenderer owner;

    public ImageChooserRunnable(JGODialogRenderer jGODialogRenderer) {
        this.owner = jGODialogRenderer;
    }

    @Override
    public final void run() {
        JGODialogRenderer jGODialogRenderer = this.owner;
        Intrinsics.checkNotNullParameter(jGODialogRenderer, "this$0");
        jGODialogRenderer.activity.startActivityForResult(Intent.createChooser(new Intent().setType("image/*").setAction("android.intent.action.GET_CONTENT"), "Choose"), 368);
    }
}
