/*
 * Inflates menu_recent and maps the passive mode and support items to their activities, which are
 * started from the fragment's context.
 */
package recent;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import callfilter.app.PassiveModeActivity;
import callfilter.app.R;
import callfilter.app.SupportEmailPromptActivity;
import callfilter.app.ui.recent.RecentFragment;

/** The recent screen's options menu: the way to the passive mode and support screens. */
public final class RecentMenuProvider implements MenuProvider {

    private final RecentFragment fragment;

    public RecentMenuProvider(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_recent, menu);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        Class<?> screen;
        if (item.getItemId() == R.id.action_passive_mode) {
            screen = PassiveModeActivity.class;
        } else if (item.getItemId() == R.id.action_support) {
            screen = SupportEmailPromptActivity.class;
        } else {
            // Other item ids return false, leaving the item to other handlers; only the two known
            // ids start a screen and return true.
            return false;
        }
        fragment.startActivity(new Intent(fragment.requireContext(), screen));
        return true;
    }

}
