/*
 * Shows a list of recent calls read from a call database and switches between that list and an
 * empty-state panel. onCreateView inflates the layout, checks that every required child view
 * exists and stores the ones used later in the binding field; onViewCreated and the other methods
 * rely on that binding being set. Each onResume runs loadRecent, which builds a fresh adapter from
 * a database query and hands it to RecentListUpdate. When READ_CONTACTS is not granted, a snackbar
 * is shown unless the "dnsContactsError" preference in "Settings" is true.
 */
package callfilter.app.ui.recent;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.snackbar.Snackbar;

import callfilter.app.MainActivity;
import callfilter.app.R;

import compat.PermissionCompat;

import data.CallDatabase;
import data.CallEntry;

import databinding.FragmentRecentBinding;

import java.util.List;

import recent.RecentAdapter;
import recent.RecentClickListener;
import recent.RecentListUpdate;
import recent.RecentMenuProvider;
import recent.RecentRefreshCallback;
import recent.RecentViewModel;

public final class RecentFragment extends Fragment {
    public FragmentRecentBinding binding;

    /** Asks for READ_CONTACTS; registered in onViewCreated, launched by button48. */
    public ActivityResultLauncher<String> permissionLauncher;

    /**
     * The views are checked one at a time, and missingId is set to each id just before its check.
     * The exception therefore names the first absent view: if emptyList is missing, the message
     * ends with the resource name of R.id.emptyList. The layout is inflated with a null parent, so
     * the container argument is never used.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Obtains the fragment's view model
        ViewModelProvider provider = new ViewModelProvider(this);
        RecentViewModel viewModel = provider.get(RecentViewModel.class);

        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.fragment_recent, null, false);
        int missingId = R.id.button48;
        Button button48 = ViewBindings.findChildViewById(view, R.id.button48);
        if (button48 != null) {
            missingId = R.id.emptyList;
            ConstraintLayout emptyList = ViewBindings.findChildViewById(view, R.id.emptyList);
            if (emptyList != null) {
                missingId = R.id.recentList;
                RecyclerView recentList = ViewBindings.findChildViewById(view, R.id.recentList);
                if (recentList != null) {
                    missingId = R.id.relativeLayout;
                    if (ViewBindings.findChildViewById(view, R.id.relativeLayout) != null) {
                        // The root of fragment_recent must be a SwipeRefreshLayout, or this cast
                        // throws ClassCastException.
                        SwipeRefreshLayout root = (SwipeRefreshLayout) view;
                        missingId = R.id.textEmpty_help;
                        if (ViewBindings.findChildViewById(view, R.id.textEmpty_help) != null) {
                            missingId = R.id.textEmpty_help2;
                            TextView textEmptyHelp2 = ViewBindings.findChildViewById(view, R.id.textEmpty_help2);
                            if (textEmptyHelp2 != null) {
                                missingId = R.id.textEmptyList;
                                // relativeLayout, textEmpty_help and textEmptyList are only
                                // checked for presence and are not kept in the binding.
                                if (ViewBindings.findChildViewById(view, R.id.textEmptyList) != null) {
                                    FragmentRecentBinding recentBinding = new FragmentRecentBinding();
                                    recentBinding.button48 = button48;
                                    recentBinding.emptyList = emptyList;
                                    recentBinding.recentList = recentList;
                                    recentBinding.root = root;
                                    recentBinding.textEmptyHelp2 = textEmptyHelp2;
                                    binding = recentBinding;
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Reloading on every resume keeps the list current after the fragment returns to the
     * foreground.
     */
    @Override
    public final void onResume() {
        super.onResume();
        loadRecent();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = requireContext();
        SharedPreferences sharedPref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // A missing key reads as false, so the snackbar is shown by default.
        boolean dnsContactsError = sharedPref != null && sharedPref.getBoolean("dnsContactsError", false);
        if (PermissionCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            Activity activity = getActivity();
            if (activity != null && !dnsContactsError) {
                Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                        getString(R.string.some_incoming_calls), Snackbar.LENGTH_LONG);
                snackbar.setAction(getString(R.string.more_info), new RecentClickListener(this, 0));
                // The explicit 5000 ms duration replaces the LENGTH_LONG passed to make.
                snackbar.setDuration(5000);
                snackbar.show();
            }
        }

        binding.button48.setOnClickListener(new RecentClickListener(this, 1));

        // Registers the permission result callback; only allowed before the fragment is created
        RecentRefreshCallback resultCallback = new RecentRefreshCallback(this);
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), resultCallback);

        // The same callback class serves as both the permission result callback and the
        // swipe-to-refresh listener.
        binding.root.setOnRefreshListener(new RecentRefreshCallback(this));
        // On a first view creation no adapter is set yet, so this takes the non-empty branch and
        // shows the list.
        updateEmptyState();

        // Adds the menu provider, bound to the view's lifecycle and replacing an earlier registration
        ComponentActivity hostActivity = requireActivity();
        RecentMenuProvider menuProvider = new RecentMenuProvider(this);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        hostActivity.addMenuProvider(menuProvider, viewLifecycleOwner);
    }


    /**
     * The empty panel is shown only when an adapter is set and has zero items; a null adapter
     * counts as non-empty.
     */
    public final void updateEmptyState() {
        RecyclerView recyclerView = binding.recentList;
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null && adapter.getItemCount() == 0) {
            binding.recentList.setVisibility(View.GONE);
            binding.emptyList.setVisibility(View.VISIBLE);
            // With the permission granted, the second help text and the button are hidden. Without
            // it, their visibility is left as it was and is not set back to visible.
            if (PermissionCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                binding.textEmptyHelp2.setVisibility(View.GONE);
                binding.button48.setVisibility(View.GONE);
            }
        } else {
            binding.recentList.setVisibility(View.VISIBLE);
            binding.emptyList.setVisibility(View.GONE);
        }
    }


    public final void loadRecent() {
        SharedPreferences pref = requireContext().getSharedPreferences("Settings", Context.MODE_PRIVATE);
        boolean compactMode = pref != null && pref.getBoolean("compactMode", false);
        // Example: with compactMode true, the query runs with 2; otherwise it runs with 1.
        int layoutType = compactMode ? 2 : 1;
        // A new CallDatabase is opened on each load.
        CallDatabase db = new CallDatabase(requireContext(), 2);
        List<CallEntry> entries = db.query(layoutType);
        // The host activity must be MainActivity, or this cast throws ClassCastException.
        MainActivity act = (MainActivity) requireActivity();
        RecentAdapter adapter = new RecentAdapter(entries, act);
        RecentListUpdate update = new RecentListUpdate(this, adapter);
        // Defers the update while the list is computing a layout
        if (binding.recentList.isComputingLayout()) {
            // The posted update runs on a later pass of the view's message queue, after the
            // current layout has finished.
            binding.recentList.post(update::update);
        } else {
            update.update();
        }
    }

}
