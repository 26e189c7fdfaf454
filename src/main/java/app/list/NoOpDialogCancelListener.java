/*
 * A dialog click listener that does nothing, shared through one static instance because its
 * constructor is private.
 */
package app.list;

import android.content.DialogInterface;

public final class NoOpDialogCancelListener implements DialogInterface.OnClickListener {

    public static final NoOpDialogCancelListener instance = new NoOpDialogCancelListener();

    private NoOpDialogCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
