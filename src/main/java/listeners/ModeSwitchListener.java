package listeners;

import android.content.Context;
import android.widget.CompoundButton;

import callfilter.app.PassiveModeActivity;

/**
 * Stores a mode switch of the passive mode screen in "Settings", under the key that
 * restoreModeSwitches() reads: 0 is the passive mode switch, 1 the hybrid mode switch.
 */
public final class ModeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final PassiveModeActivity activity;

    private final int mode;

    public ModeSwitchListener(PassiveModeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        String key = mode == 0 ? "passiveMode" : "hybridMode";
        activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putBoolean(key, isChecked).apply();
    }

}
