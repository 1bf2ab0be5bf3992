/*
 * Builds the passive-mode settings screen: onCreate applies the theme stored in app_prefs,
 * inflates the layout, checks that every required view exists, and wraps four of them in bindings
 * that the rest of the class reads. Two switches mirror the passiveMode and hybridMode flags from
 * the Settings preference file. A button and a warning text reflect whether the overlay and
 * phone-state permissions are in place. restoreModeSwitches and refreshPermissionStatus both
 * dereference contentBinding, so they may only run after onCreate has assigned it. onResume
 * repeats both, and the two result callbacks repeat the permission check.
 */
package callfilter.app;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import bindings.ContentModeBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import compat.PermissionCompat;

import databinding.ActivityBinding;

import java.util.Objects;

import listeners.ModeSwitchListener;
import listeners.ScreenClickListener;
import listeners.WindowInsetsListener;

public final class PassiveModeActivity extends AppCompatActivity {

    /**
     * Assigned once in onCreate after every lookup succeeds and null before that; it owns the root
     * CoordinatorLayout and the content binding.
     */
    public ActivityBinding rootBinding; // gemeinsame Root

    /**
     * Alias of rootBinding.content, holding the permission button, both mode switches and the
     * warning text that the restore and refresh methods write to.
     */
    public ContentModeBinding contentBinding; // nur ScrollView-Inhalt

    @Override

    public void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate and before any inflation so the views built
        // below take the chosen style; a missing key reads as default, and any unrecognized value
        // also falls through to Theme_CallFilter.
        SharedPreferences prefs = getSharedPreferences("app_prefs", MODE_PRIVATE);

        String themeKey = prefs.getString("theme_key", "default");

        if (Objects.equals(themeKey, "blue_grey")) {
            setTheme(R.style.Theme_CallFilter_BlueGrey);
        } else if (Objects.equals(themeKey, "pixel_like")) {
            setTheme(R.style.Theme_CallFilter_PixelLike);
        } else {
            setTheme(R.style.Theme_CallFilter); // default
        }

        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        View rootView = getLayoutInflater().inflate(R.layout.activity_passive_mode, null, false);//Inflate (Layout) im Code

        // content_mode is the container holding every view checked below, so without it no further
        // lookup is possible and the error is thrown at once.
        View contentView = ViewBindings.findChildViewById(rootView, R.id.content_mode);
        if (contentView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.content_mode)));
        }

        // Pflicht-Views prüfen, sonst Fehler mit der ID der fehlenden View
        int missingId = R.id.button41;
        // Each lookup first writes its ID into missingId, so a null result leaves the nesting with
        // that ID ready for the throw at the end; e.g. if cardPassiveMode is absent, the message
        // names cardPassiveMode. Cards, icons and helper texts are only checked for presence; just
        // the button, both switches and the warning text are kept.
        MaterialButton permissionButton = ViewBindings.findChildViewById(contentView, R.id.button41);
        if (permissionButton != null) {
            missingId = R.id.cardHybridMode;
            if (ViewBindings.findChildViewById(contentView, R.id.cardHybridMode) != null) {
                missingId = R.id.cardPassiveIntro;
                if (ViewBindings.findChildViewById(contentView, R.id.cardPassiveIntro) != null) {
                    missingId = R.id.cardPassiveMode;
                    if (ViewBindings.findChildViewById(contentView, R.id.cardPassiveMode) != null) {
                        missingId = R.id.cardPassivePermissions;
                        if (ViewBindings.findChildViewById(contentView, R.id.cardPassivePermissions) != null) {
                            missingId = R.id.iconPassiveIntro;
                            if (ViewBindings.findChildViewById(contentView, R.id.iconPassiveIntro) != null) {
                                missingId = R.id.switchHybridMode;
                                SwitchMaterial hybridModeSwitch = ViewBindings.findChildViewById(contentView, R.id.switchHybridMode);
                                if (hybridModeSwitch != null) {
                                    missingId = R.id.switchPassiveMode;
                                    SwitchMaterial passiveModeSwitch = ViewBindings.findChildViewById(contentView, R.id.switchPassiveMode);
                                    if (passiveModeSwitch != null) {
                                        missingId = R.id.textAboutPassiveMode;
                                        if (ViewBindings.findChildViewById(contentView, R.id.textAboutPassiveMode) != null) {
                                            missingId = R.id.textHybridModeHelper;
                                            if (ViewBindings.findChildViewById(contentView, R.id.textHybridModeHelper) != null) {
                                                missingId = R.id.textPassiveModeHelper;
                                                if (ViewBindings.findChildViewById(contentView, R.id.textPassiveModeHelper) != null) {
                                                    missingId = R.id.textPermissionWarning;
                                                    TextView permissionWarning = ViewBindings.findChildViewById(contentView, R.id.textPermissionWarning);
                                                    if (permissionWarning != null) {

                                                        ContentModeBinding content = new ContentModeBinding(permissionButton, hybridModeSwitch, passiveModeSwitch, permissionWarning);

                                                        CoordinatorLayout binding_rootview = (CoordinatorLayout) rootView;//Holt die Root-View

                                                        this.rootBinding = new ActivityBinding(binding_rootview, content);

                                                        setContentView(rootBinding.root);//und setzt diese als Activity-ContentView

                                                        this.contentBinding = rootBinding.content;// hier liegen deine IDs

                                                        // Looked up through the activity, which only works
                                                        // after setContentView has attached the inflated
                                                        // tree to the window.
                                                        View mainPassiveModeView = findViewById(R.id.passive_mode);

                                                        ViewCompat.setOnApplyWindowInsetsListener(mainPassiveModeView, new WindowInsetsListener());

                                                        ActionBar appBar = getSupportActionBar();

                                                        if (appBar != null) {
                                                            appBar.setDisplayHomeAsUpEnabled(true);// <<< fügt den Zurück-Pfeil hinzu
                                                        }

                                                        // Switches are restored and the permission state is
                                                        // read before the listeners below are attached, so
                                                        // the setChecked calls here reach no
                                                        // ModeSwitchListener.
                                                        restoreModeSwitches();

                                                        refreshPermissionStatus();

                                                        //Listener für den Switch der den Passive Modus aktiviert oder den Hybrid Modus===========>
                                                        SwitchMaterial aktPassiveModus = this.contentBinding.passiveSwitch;

                                                        // The integer passed to ModeSwitchListener tells the
                                                        // two instances apart: 0 for the passive switch, 1
                                                        // for the hybrid switch.
                                                        aktPassiveModus.setOnCheckedChangeListener(new ModeSwitchListener(this, 0));

                                                        SwitchMaterial switchHybrid = this.contentBinding.hybridSwitch;

                                                        switchHybrid.setOnCheckedChangeListener(new ModeSwitchListener(this, 1));

                                                        //Listener für den Button der die Berechtigungen anfordert===============================>
                                                        this.contentBinding.permissionButton.setOnClickListener(new ScreenClickListener(9, this));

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
        // Reports the first required view that was not found, using the missingId left by the last
        // check that ran.
        throw new NullPointerException("Missing required view with ID: ".concat(contentView.getResources().getResourceName(missingId)));

    }

    /**
     * Reads both flags from the Settings preference file, treating a null context or a missing key
     * as false.
     */
    public void restoreModeSwitches() {
        Context context = getApplicationContext();

        SharedPreferences sp = (context != null) ? context.getSharedPreferences("Settings", MODE_PRIVATE) : null;

        boolean isPassiveMode = (sp != null) && sp.getBoolean("passiveMode", false);

        boolean isHybridMode = (sp != null) && sp.getBoolean("hybridMode", false);

        // Switches are only ever turned on here, never off, so a stored false leaves the current
        // state unchanged; from onResume the listeners are already attached, so a switch flipping
        // from off to on notifies its ModeSwitchListener.
        if (isPassiveMode) {
            contentBinding.passiveSwitch.setChecked(true);
        }

        if (isHybridMode) {
            contentBinding.hybridSwitch.setChecked(true);
        }
    }

    @Override

    public void onResume() {

        super.onResume();

        // Runs on every return to the screen, so stored flags and permissions changed meanwhile
        // show up without recreating the activity.
        restoreModeSwitches();

        refreshPermissionStatus();

    }

    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any returned result, whatever its request or result code, leads to a fresh permission
        // check.
        super.onActivityResult(requestCode, resultCode, data);

        refreshPermissionStatus();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // grantResults is empty when the request was interrupted. When the first entry is granted,
        // the refresh runs only if READ_CONTACTS is also granted; an empty array or a denied first
        // entry refreshes unconditionally.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (PermissionCompat.checkPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                refreshPermissionStatus();
            }
            return;
        }

        refreshPermissionStatus();

    }

//Option für den Zurück-Pfeil

// Diese Methode wird von Android aufgerufen, wenn ein Item im Optionsmenü ausgewählt wird
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Prüfe, ob das geklickte Item der Zurück-Pfeil (home button) ist
        if (item.getItemId() == android.R.id.home) {

            // Schließt die aktuelle Activity – man kommt zur vorherigen zurück
            finish();

        }

        // Gibt die Standard-Verarbeitung weiter
        return super.onOptionsItemSelected(item);

    }

    /**
     * Both the overlay permission and READ_PHONE_STATE must be granted; e.g. overlay allowed but
     * phone state denied makes the condition false, and neither the text nor the button is
     * touched, so they keep whatever state they had.
     */
    public void refreshPermissionStatus() {

        boolean overlay = android.provider.Settings.canDrawOverlays(this);

        boolean phone = PackageManager.PERMISSION_GRANTED == PermissionCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);


        if (overlay && phone) {// Alles erteilt → Text anzeigen, Button deaktivieren

            this.contentBinding.permissionWarning.setText(getString(R.string.pas_PermissionsGranted));

            this.contentBinding.permissionButton.setEnabled(false);

        }

    }

}
