/*
 * Takes the dismissal callback of the privacy options form and keeps the
 * PrivacyOptionsClickListener and mode it was built with; the callback itself performs no action,
 * whatever formError holds.
 */
package app.ui.listeners;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Receives the dismissal of the privacy options form opened by PrivacyOptionsClickListener.
 */
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final PrivacyOptionsClickListener listener;
    public final int mode;

    public ConsentDismissListener(PrivacyOptionsClickListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
    }
}
