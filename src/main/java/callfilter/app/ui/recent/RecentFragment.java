package callfilter.app.ui.recent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.c1_2;
import androidx.fragment.app.p0_2;
import androidx.fragment.app.p_2;
import androidx.fragment.app.t_2;
import androidx.fragment.app.u_2;
import androidx.fragment.app.y_2;
import androidx.lifecycle.r0_2;
import androidx.lifecycle.t0_2;
import androidx.lifecycle.u0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callfilter.app.MainActivity;
import callfilter.app.R;

import data.CallDatabase;

import i6.w_2;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import k1.b_2;

import k8.k_2;

import r0.l_2;

import recent.RecentAdapter;
import recent.RecentClickListener;
import recent.RecentListUpdate;
import recent.RecentMenuProvider;
import recent.RecentRefreshCallback;
import recent.RecentViewModel;

import t2.a_2;

import v5.j_2;

import x8.c_2;
import x8.g_2;

/**
 * Fragment showing the recent-calls list from CallDatabase, with an empty-state panel and a
 * contacts-permission prompt.
 */
public final class RecentFragment extends y_2 {
    public r0_2 binding;

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Obtains the fragment's view model
        u0_2 store = d();
        t0_2 factory = m();
        b_2 extras = c();
        w_2 provider = new w_2(store, factory, extras);
        c_2 modelClass = g_2.a(RecentViewModel.class);
        String className = a_2.k(modelClass);
        // The view-model key is built from the class name, so a class without one cannot be
        // stored.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // A fixed key per class means this store always hands back the same RecentViewModel
        // instance.
        RecentViewModel viewModel = (RecentViewModel) provider.x(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

        // Caches the inflater in U so later calls reuse it.
        LayoutInflater layoutInflater = U;
        if (layoutInflater == null) {
            layoutInflater = E(null);
            U = layoutInflater;
        }
        View view = layoutInflater.inflate(R.layout.fragment_recent, null, false);
        // missingId always holds the view being checked, so the exception below names the first
        // view that is absent.
        int missingId = R.id.button48;
        Button button48 = (Button) k6.b_2.g(view, R.id.button48);
        if (button48 != null) {
            missingId = R.id.emptyList;
            ConstraintLayout emptyList = (ConstraintLayout) k6.b_2.g(view, R.id.emptyList);
            if (emptyList != null) {
                missingId = R.id.recentList;
                RecyclerView recentList = (RecyclerView) k6.b_2.g(view, R.id.recentList);
                if (recentList != null) {
                    missingId = R.id.relativeLayout;
                    // This view and the two text views checked below are required but not kept in
                    // the binding.
                    if ((RelativeLayout) k6.b_2.g(view, R.id.relativeLayout) != null) {
                        // The layout's root must be a SwipeRefreshLayout, or this cast throws.
                        SwipeRefreshLayout root = (SwipeRefreshLayout) view;
                        missingId = R.id.textEmpty_help;
                        if ((TextView) k6.b_2.g(view, R.id.textEmpty_help) != null) {
                            missingId = R.id.textEmpty_help2;
                            TextView textEmptyHelp2 = (TextView) k6.b_2.g(view, R.id.textEmpty_help2);
                            if (textEmptyHelp2 != null) {
                                missingId = R.id.textEmptyList;
                                if ((TextView) k6.b_2.g(view, R.id.textEmptyList) != null) {
                                    r0_2 recentBinding = new r0_2(0);
                                    recentBinding.k = button48;
                                    recentBinding.l = emptyList;
                                    recentBinding.m = recentList;
                                    recentBinding.n = root;
                                    recentBinding.o = textEmptyHelp2;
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

    @Override
    public final void G() {
        // The list is reloaded on every call.
        N = true;
        loadRecent();
    }

    @Override
    public final void K(View view) {
        Context context = O();
        // Mode 0 is private mode; a null preferences object counts as no error recorded.
        SharedPreferences sharedPref = context.getSharedPreferences("Settings", 0);
        boolean dnsContactsError = sharedPref != null && sharedPref.getBoolean("dnsContactsError", false);
        // A non-zero result means READ_CONTACTS is not granted; the snackbar shows only then, with
        // an activity, and with no recorded dnsContactsError.
        if (h0.c_2.b(O(), "android.permission.READ_CONTACTS") != 0) {
            Activity activity = j();
            if (activity != null && !dnsContactsError) {
                j_2 snackbar = j_2.f(activity.findViewById(android.R.id.content),
                        q(R.string.some_incoming_calls));
                snackbar.g(q(R.string.more_info), new RecentClickListener(this, 0));
                // Shown for 5000 ms.
                snackbar.k = 5000;
                snackbar.h();
            }
        }

        ((Button) binding.k).setOnClickListener(new RecentClickListener(this, 1));

        // Registers the permission result callback; only allowed before the fragment is created
        p0_2 contract = new p0_2(2);
        RecentRefreshCallback resultCallback = new RecentRefreshCallback(this);
        t_2 registryProvider = new t_2(this);
        // The message requires registration before the fragment is created.
        if (k > 1) {
            throw new IllegalStateException("Fragment " + this
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        AtomicReference reference = new AtomicReference<>();
        u_2 registration = new u_2(this, registryProvider, reference, contract, resultCallback);
        // Registers at once from state 0 up; below that it is queued in e0.
        if (k >= 0) {
            registration.a();
        } else {
            e0.add(registration);
        }

        ((SwipeRefreshLayout) binding.n).setOnRefreshListener(new RecentRefreshCallback(this));
        // Runs after the listeners are set so the initial visibility matches the current adapter.
        updateEmptyState();

        // Adds the menu provider, bound to the view's lifecycle and replacing an earlier registration
        ComponentActivity hostActivity = N();
        RecentMenuProvider menuProvider = new RecentMenuProvider(this);
        c1_2 viewLifecycleOwner = r();
        w_2 menuHost = hostActivity.m;
        androidx.lifecycle.u_2 lifecycle = viewLifecycleOwner.f();
        HashMap providers = (HashMap) menuHost.n;
        // Re-adding the same provider first detaches its old observer, so it is never registered
        // twice.
        l_2 previous = (l_2) providers.remove(menuProvider);
        if (previous != null) {
            previous.a.f(previous.b);
            previous.b = null;
        }
        p1.l_2 observer = new p1.l_2(menuHost, 1, menuProvider);
        // The entry is tied to the view's lifecycle, not the fragment's.
        providers.put(menuProvider, new l_2(lifecycle, observer));
    }


    public final void updateEmptyState() {
        RecyclerView recyclerView = (RecyclerView) binding.m;
        androidx.recyclerview.widget.u0_2 adapter = recyclerView.getAdapter();
        // The empty panel shows only when an adapter is set and has no items; with no adapter the
        // list stays visible.
        if (adapter != null && adapter.a() == 0) {
            ((RecyclerView) binding.m).setVisibility(View.GONE);
            ((ConstraintLayout) binding.l).setVisibility(View.VISIBLE);
            // With contacts permission granted, the help text and its button are hidden.
            if (h0.c_2.b(O(), "android.permission.READ_CONTACTS") == 0) {
                ((TextView) binding.o).setVisibility(View.GONE);
                ((Button) binding.k).setVisibility(View.GONE);
            }
        } else {
            ((RecyclerView) binding.m).setVisibility(View.VISIBLE);
            ((ConstraintLayout) binding.l).setVisibility(View.GONE);
        }
    }


    public final void loadRecent() {
        SharedPreferences pref = O().getSharedPreferences("Settings", 0);
        boolean compactMode = pref != null && pref.getBoolean("compactMode", false);
        // Compact mode queries with 2, otherwise with 1.
        int layoutType = compactMode ? 2 : 1;
        CallDatabase db = new CallDatabase(O(), 2);
        List entries = k_2.b0(db.query(layoutType));
        MainActivity act = (MainActivity) N();
        RecentAdapter adapter = new RecentAdapter(entries, act);
        RecentListUpdate update = new RecentListUpdate(this, adapter);
        // Defers the update while the list is computing a layout
        if (((RecyclerView) binding.m).M()) {
            ((RecyclerView) binding.m).post(new p_2(16, update));
        } else {
            // Otherwise the adapter update is applied immediately.
            update.update();
        }
    }

}
