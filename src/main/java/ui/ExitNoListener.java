/*
 * Click handler whose only effect is to dismiss the dialog it was built with.
 */
package ui;

import android.app.Dialog;
import android.view.View;

public final class ExitNoListener implements View.OnClickListener {
    public final Dialog dialog;

    public ExitNoListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
