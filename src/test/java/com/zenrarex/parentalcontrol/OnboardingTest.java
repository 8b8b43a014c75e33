package com.zenrarex.parentalcontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void launcherInflatesItsLayoutWithThreeLanguages() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zenrarex.parentalcontrol");
        assertEquals(LanguageActivity.class.getName(), launch.getComponent().getClassName());
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class, launch).setup().get();
        Spinner spinner = activity.findViewById(R.id.spinner_lang);
        assertEquals(3, spinner.getAdapter().getCount());
    }
}
