package recent;

import callfilter.app.ui.recent.RecentFragment;

/** Puts a freshly loaded list on the recent screen and ends a running refresh. */
public final class RecentListUpdate {

    private final RecentFragment fragment;

    private final RecentAdapter adapter;

    public RecentListUpdate(RecentFragment fragment, RecentAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public void update() {
        fragment.binding.recentList.setAdapter(adapter);
        fragment.updateEmptyState();
        fragment.binding.root.setRefreshing(false);
    }

}
