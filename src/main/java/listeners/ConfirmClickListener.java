/*
 * Builds an ACTION_SENDTO intent on a mailto: URI made from the support_email string, adds the
 * subject string as EXTRA_SUBJECT and starts it from the given activity.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import callfilter.app.R;

import databinding.ActivityBinding;

/** Opens the user's mail app with a new message to support, once the note is acknowledged. */
public final class ConfirmClickListener implements View.OnClickListener {

    private final ActivityBinding binding;

    private final Activity activity;

    public ConfirmClickListener(ActivityBinding binding, Activity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The check box is read again here, so a click made while the note is unacknowledged
        // starts nothing, whatever the button's enabled state.
        if (binding.checkBoxAcknowledge.isChecked()) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.support_email)));
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.support_email_subject));
            activity.startActivity(intent);
        }
    }

}
