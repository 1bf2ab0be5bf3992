/*
 * Shows the support e-mail prompt: onCreate applies the theme chosen in app_prefs, inflates the
 * layout, checks each required view, then wires a back button, an acknowledge checkbox and an
 * open-e-mail button. The e-mail button starts disabled and half transparent. The one
 * ActivityBinding built from the three controls is handed to both the checkbox listener and the
 * confirm listener, so they act on the same instance. The action bar's home arrow closes the
 * screen.
 */
package callfilter.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import databinding.ActivityBinding;

import handlers.CheckedChangeListener;

import java.util.Objects;

import listeners.ConfirmClickListener;
import listeners.ScreenClickListener;
import listeners.WindowInsetsListener;

public final class SupportEmailPromptActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme selection has to precede super.onCreate and inflation so the views get the chosen
        // style; absent or unknown keys give Theme_CallFilter.
        SharedPreferences prefs = getSharedPreferences("app_prefs", MODE_PRIVATE);
        String themeKey = prefs.getString("theme_key", "default");

        if (Objects.equals(themeKey, "blue_grey")) {
            setTheme(R.style.Theme_CallFilter_BlueGrey);
        } else if (Objects.equals(themeKey, "pixel_like")) {
            setTheme(R.style.Theme_CallFilter_PixelLike);
        } else {
            setTheme(R.style.Theme_CallFilter);
        }

        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        // Inflated without a parent; the root itself later becomes the content view, and the
        // lookups below search beneath it.
        View rootView = getLayoutInflater().inflate(R.layout.activity_support_email_prompt, null, false);

        // Pflicht-Views prüfen, sonst Fehler mit der ID der fehlenden View
        int missingId = R.id.buttonBack;
        // missingId is advanced before each lookup, so a null result leaves that view's ID for the
        // throw at the end; e.g. with checkBoxAcknowledge absent, the message names
        // checkBoxAcknowledge. Cards, icon and text views are checked for presence only.
        MaterialButton buttonBack = ViewBindings.findChildViewById(rootView, R.id.buttonBack);
        if (buttonBack != null) {
            missingId = R.id.buttonOpenEmail;
            MaterialButton buttonOpenEmail = ViewBindings.findChildViewById(rootView, R.id.buttonOpenEmail);
            if (buttonOpenEmail != null) {
                missingId = R.id.cardSupportConfirm;
                if (ViewBindings.findChildViewById(rootView, R.id.cardSupportConfirm) != null) {
                    missingId = R.id.cardSupportDetails;
                    if (ViewBindings.findChildViewById(rootView, R.id.cardSupportDetails) != null) {
                        missingId = R.id.cardSupportIntro;
                        if (ViewBindings.findChildViewById(rootView, R.id.cardSupportIntro) != null) {
                            missingId = R.id.checkBoxAcknowledge;
                            CheckBox checkBoxAcknowledge = ViewBindings.findChildViewById(rootView, R.id.checkBoxAcknowledge);
                            if (checkBoxAcknowledge != null) {
                                missingId = R.id.iconSupportIntro;
                                if (ViewBindings.findChildViewById(rootView, R.id.iconSupportIntro) != null) {
                                    missingId = R.id.main;
                                    if (ViewBindings.findChildViewById(rootView, R.id.main) != null) {
                                        // The cast requires the layout's top element to be a
                                        // NestedScrollView; another root type throws
                                        // ClassCastException instead of the missing-view message.
                                        NestedScrollView normalRoot = (NestedScrollView) rootView;
                                        missingId = R.id.textSupportDetailsBody;
                                        if (ViewBindings.findChildViewById(rootView, R.id.textSupportDetailsBody) != null) {
                                            missingId = R.id.textSupportDetailsNote;
                                            if (ViewBindings.findChildViewById(rootView, R.id.textSupportDetailsNote) != null) {
                                                missingId = R.id.textSupportDetailsTitle;
                                                if (ViewBindings.findChildViewById(rootView, R.id.textSupportDetailsTitle) != null) {
                                                    missingId = R.id.textSupportIntro;
                                                    if (ViewBindings.findChildViewById(rootView, R.id.textSupportIntro) != null) {

                                                        ActivityBinding binding =
                                                                new ActivityBinding(normalRoot, buttonBack, buttonOpenEmail, checkBoxAcknowledge);
                                                        // The root is set directly rather than through the
                                                        // binding; the binding only goes to the listeners.
                                                        setContentView(normalRoot);

                                                        // Must come after setContentView, since the activity
                                                        // searches the installed content for the scroll view
                                                        // that receives the insets listener.
                                                        View scrollRoot = findViewById(R.id.scroll);
                                                        ViewCompat.setOnApplyWindowInsetsListener(
                                                                scrollRoot,
                                                                new WindowInsetsListener()
                                                        );

                                                        ActionBar appBar = getSupportActionBar();
                                                        // Skipped when the theme supplies no action bar;
                                                        // otherwise the back arrow is shown and the title
                                                        // replaced with the prompt title.
                                                        if (appBar != null) {
                                                            appBar.setDisplayHomeAsUpEnabled(true);
                                                            appBar.setTitle(getString(R.string.support_email_prompt_title));
                                                        }

                                                        // E-Mail-Button zunächst deaktiviert und abgeblendet
                                                        buttonOpenEmail.setEnabled(false);
                                                        // The reduced alpha makes the disabled state
                                                        // visible; neither enabled state nor alpha is
                                                        // changed again in this class.
                                                        buttonOpenEmail.setAlpha(0.45F);

                                                        checkBoxAcknowledge.setOnCheckedChangeListener(
                                                                new CheckedChangeListener(binding)
                                                        );

                                                        // The back button gets a ScreenClickListener with
                                                        // code 14 and this activity.
                                                        buttonBack.setOnClickListener(
                                                                new ScreenClickListener(14, this)
                                                        );

                                                        buttonOpenEmail.setOnClickListener(
                                                                new ConfirmClickListener(binding, this)
                                                        );
                                                        // The only successful exit; every failed check falls
                                                        // through to the throw.
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first missing view, taken from missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unlike the passive-mode screen, the home item is consumed here by returning true, so it
        // is not forwarded to super after finish.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
