/*
 * Each constructor fills one of two sets of fields. The first sets root and content and leaves the
 * three prompt views null; the second sets root and the prompt views and leaves content null.
 * Callers must read only the fields their constructor set.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;

import bindings.ContentModeBinding;

import com.google.android.material.button.MaterialButton;

/** The views of an activity's layout: a root with its content binding, or the support prompt's views. */
public final class ActivityBinding {

    public final View root;

    public ContentModeBinding content;

    public MaterialButton buttonBack;

    public MaterialButton buttonOpenEmail;

    public CheckBox checkBoxAcknowledge;

    public ActivityBinding(View root, ContentModeBinding content) {
        this.root = root;
        this.content = content;
    }

    public ActivityBinding(View root, MaterialButton buttonBack, MaterialButton buttonOpenEmail, CheckBox checkBoxAcknowledge) {
        this.root = root;
        this.buttonBack = buttonBack;
        this.buttonOpenEmail = buttonOpenEmail;
        this.checkBoxAcknowledge = checkBoxAcknowledge;
    }

}
