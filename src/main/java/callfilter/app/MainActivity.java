package callfilter.app;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

/** The start screen: the fragment container, which shows RecentFragment first. */
public final class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // As in the other screens, the theme is chosen from "app_prefs" before super.onCreate.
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
        setContentView(R.layout.activity_main);
    }

}
