/*
 * Inflates fragment_second5, confirms its button and text view exist, keeps a binding while its
 * view lives and routes the button's clicks to a ScreenClickListener with code 12; the binding is
 * cleared in onDestroyView.
 */
package callfilter.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import databinding.FragmentSecond5Binding;

import listeners.ScreenClickListener;

public final class Second5Fragment extends Fragment {

    public FragmentSecond5Binding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflate the layout for this fragment
        View view = layoutInflater.inflate(R.layout.fragment_second5, viewGroup, false);
        int missingId;
        Button button = ViewBindings.findChildViewById(view, R.id.button_second);

        // If the button is missing, missingId names it; if only the text view is missing, the text
        // view is named instead.
        if (button != null) {
            TextView textView = ViewBindings.findChildViewById(view, R.id.textview_second);
            if (textView != null) {
                this.binding = new FragmentSecond5Binding((ConstraintLayout) view, button);
                return view;
            }
            missingId = R.id.textview_second;
        } else {
            missingId = R.id.button_second;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Relies on onCreateView having set binding; it is null again after onDestroyView.
        this.binding.buttonSecond.setOnClickListener(new ScreenClickListener(12, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the view hierarchy be released while the fragment instance
        // itself lives on.
        this.binding = null;
    }

}
