/*
 * Holds the passive mode content's permission button, both mode switches and the permission
 * warning text. The constructor sets each final field once, so a binding for other views needs a
 * new instance.
 */
package bindings;

import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/** The views of the passive mode screen's scrolling content that PassiveModeActivity uses. */
public final class ContentModeBinding {

    public final MaterialButton permissionButton;

    public final SwitchMaterial hybridSwitch;

    public final SwitchMaterial passiveSwitch;

    public final TextView permissionWarning;

    public ContentModeBinding(MaterialButton permissionButton, SwitchMaterial hybridSwitch, SwitchMaterial passiveSwitch, TextView permissionWarning) {
        this.permissionButton = permissionButton;
        this.hybridSwitch = hybridSwitch;
        this.passiveSwitch = passiveSwitch;
        this.permissionWarning = permissionWarning;
    }

}
