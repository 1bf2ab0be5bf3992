/*
 * Kind 0 replaces fragment_container's content with a new Second5Fragment and adds the step to the
 * back stack, so popping it brings the recent screen back. Any other kind launches the fragment's
 * contacts permission launcher.
 */
package recent;

import android.Manifest;
import android.view.View;

import callfilter.app.R;
import callfilter.app.Second5Fragment;
import callfilter.app.ui.recent.RecentFragment;

/** The recent screen's clicks: 0 shows why names are missing, 1 asks for the contacts permission. */
public final class RecentClickListener implements View.OnClickListener {

    private final RecentFragment fragment;

    private final int kind;

    public RecentClickListener(RecentFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.getParentFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new Second5Fragment()).addToBackStack(null).commit();
        } else {
            fragment.permissionLauncher.launch(Manifest.permission.READ_CONTACTS);
        }
    }

}
