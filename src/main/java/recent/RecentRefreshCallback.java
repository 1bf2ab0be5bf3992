package recent;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callfilter.app.ui.recent.RecentFragment;

/** Reloads the recent list on a swipe and once the contacts permission was answered. */
public final class RecentRefreshCallback implements ActivityResultCallback<Boolean>, SwipeRefreshLayout.OnRefreshListener {

    private final RecentFragment fragment;

    public RecentRefreshCallback(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        fragment.loadRecent();
    }

    @Override
    public void onRefresh() {
        fragment.loadRecent();
    }

}
