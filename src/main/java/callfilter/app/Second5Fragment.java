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
        View inflate = layoutInflater.inflate(R.layout.fragment_second5, viewGroup, false);
        int i;
        // The button is checked first, so if both views are missing the error names the button.
        // The text view is only checked for presence and is not kept in the binding.
        Button button = ViewBindings.findChildViewById(inflate, R.id.button_second);

        if (button != null) {
            TextView textView = ViewBindings.findChildViewById(inflate, R.id.textview_second);
            if (textView != null) {
                this.binding = new FragmentSecond5Binding((ConstraintLayout) inflate, button);
                return inflate;
            }
            i = R.id.textview_second;
        } else {
            i = R.id.button_second;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentSecond5Binding fragmentSecond5Binding = this.binding;
        fragmentSecond5Binding.buttonSecond.setOnClickListener(new ScreenClickListener(12, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding holds the views, so it is cleared once they are gone; it stays null until
        // the next onCreateView.
        this.binding = null;
    }

}
