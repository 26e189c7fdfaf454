/*
 * A dialog click listener that ignores every click, shared through one static instance because its
 * constructor is private.
 */
package app.list;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    public static final NoOpDialogClickListener instance = new NoOpDialogClickListener();

    private NoOpDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
