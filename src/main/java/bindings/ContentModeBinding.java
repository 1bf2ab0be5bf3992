package bindings;

import android.view.View;

/** The views of the passive mode screen's scrolling content that PassiveModeActivity uses. */
public final class ContentModeBinding {

    public final View permissionButton;

    public final View hybridSwitch;

    public final View passiveSwitch;

    public final View permissionWarning;

    public ContentModeBinding(View permissionButton, View hybridSwitch, View passiveSwitch, View permissionWarning) {
        this.permissionButton = permissionButton;
        this.hybridSwitch = hybridSwitch;
        this.passiveSwitch = passiveSwitch;
        this.permissionWarning = permissionWarning;
    }

}
