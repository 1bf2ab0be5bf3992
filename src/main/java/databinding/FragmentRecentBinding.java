/*
 * Has no constructor: every field is public and mutable and starts null. Each must be assigned
 * before code such as RecentListUpdate reads it, with root being the swipe-to-refresh layout.
 */
package databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The views of fragment_recent that RecentFragment uses. */
public final class FragmentRecentBinding {

    public Button button48;

    public ConstraintLayout emptyList;

    public RecyclerView recentList;

    public SwipeRefreshLayout root;

    public TextView textEmptyHelp2;

}
