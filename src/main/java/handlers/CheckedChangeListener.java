package handlers;

import android.widget.CompoundButton;

import databinding.ActivityBinding;

/** Enables the support prompt's e-mail button at full opacity while the note is acknowledged. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final ActivityBinding binding;

    public CheckedChangeListener(ActivityBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        binding.buttonOpenEmail.setEnabled(isChecked);
        binding.buttonOpenEmail.setAlpha(isChecked ? 1F : 0.45F);
    }

}
