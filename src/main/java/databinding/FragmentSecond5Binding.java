/*
 * Pairs the root layout with its one button, both final and set once in the constructor.
 */
package databinding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of fragment_second5 that Second5Fragment uses. */
public final class FragmentSecond5Binding {

    public final ConstraintLayout root;

    public final Button buttonSecond;

    public FragmentSecond5Binding(ConstraintLayout root, Button buttonSecond) {
        this.root = root;
        this.buttonSecond = buttonSecond;
    }

}
