/*
 * Click handler that closes the EditorHostPageActivity by calling finish(), whichever view was
 * clicked.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;

final class EditorHostCloseListener implements OnClickListener {
    private EditorHostPageActivity activity;

    EditorHostCloseListener(EditorHostPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
