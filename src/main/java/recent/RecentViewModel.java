package recent;

import androidx.lifecycle.ViewModel;

/** The recent screen's view model; it holds nothing yet. */
public final class RecentViewModel extends ViewModel {
}
