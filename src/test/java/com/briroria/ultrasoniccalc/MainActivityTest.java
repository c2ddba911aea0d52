/*
 * Checks the start screen. It is launched the way a home-screen launcher would launch it, its
 * buttons are read and clicked, and the started intents are inspected through Robolectric's shadow
 * without being run. launch and BUTTONS are package-visible, and CalculatorsTest and
 * WebViewActivityTest call launch so that every test starts from the same entry point.
 */
package com.briroria.ultrasoniccalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Every start button of MainActivity. The tests loop over this array, so a new button must be
     * added here to be covered.
     */
    static final int[] BUTTONS = {R.id.btnWavelength, R.id.btnAcousticImpedance,
            R.id.btnShearWaveVelocity, R.id.btnLongitudinalWaveVelocity,
            R.id.btnReflectionCoefficient, R.id.btnBeamSpread, R.id.btnDecibel,
            R.id.btnRefraction, R.id.btnNearField};

    /** Starts the app as a launcher does: the package manager's launch intent names the activity. */
    static MainActivity launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.briroria.ultrasoniccalc");
        Class<? extends MainActivity> cls = Class.forName(launch.getComponent().getClassName())
                .asSubclass(MainActivity.class);
        // setup() runs create, start and resume, so the layout and the click listeners are ready
        // when this returns.
        return Robolectric.buildActivity(cls, launch).setup().get();
    }

    /** The README's start command runs this: it prints what the start screen shows. */
    @Test
    public void startScreenShowsTitleAndNineButtons() throws Exception {
        MainActivity main = launch();
        System.out.println("Title: " + main.getTitle());
        for (int id : BUTTONS) {
            Button button = main.findViewById(id);
            System.out.println("Button: " + button.getText());
        }
        assertEquals("Ultrasonic Calc", main.getTitle().toString());
        assertEquals("Near Field", ((Button) main.findViewById(R.id.btnNearField)).getText().toString());
    }

    @Test
    public void eachButtonOpensItsCalculator() throws Exception {
        MainActivity main = launch();
        for (int id : BUTTONS) {
            main.findViewById(id).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            // Wavelength has its own activity. Every other button reuses GenericCalcActivity and
            // passes its own view id as the srcButtonId extra. The default 0 makes a missing extra
            // fail the comparison.
            if (id == R.id.btnWavelength) {
                assertEquals(WavelengthActivity.class.getName(), started.getComponent().getClassName());
            } else {
                assertEquals(GenericCalcActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(id, started.getIntExtra("srcButtonId", 0));
            }
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xxhdpi")
    public void tallScreenGetsHundredPixelButtons() throws Exception {
        MainActivity main = launch();
        for (int id : BUTTONS) {
            assertEquals(100, main.findViewById(id).getLayoutParams().height);
        }
    }

    @Test
    public void shortScreenKeepsLayoutHeights() throws Exception {
        MainActivity main = launch();
        // Under Robolectric's default display the layout's own heights stay, so the value must not
        // be 100.
        assertNotEquals(100, main.findViewById(R.id.btnWavelength).getLayoutParams().height);
    }

    @Test
    public void aboutMenuShowsVersionAndOpensAboutPage() throws Exception {
        MainActivity main = launch();
        RoboMenu menu = new RoboMenu(main);
        // RoboMenu lets the test read the inflated items directly. Item 0 is the about entry, and
        // its title carries the version.
        main.onCreateOptionsMenu(menu);
        MenuItem about = menu.getItem(0);
        assertEquals("About - Version 1.0.15", about.getTitle().toString());

        main.onOptionsItemSelected(about);
        // Selecting the entry starts WebViewActivity with the startPage extra naming the about
        // page.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("about.html", started.getStringExtra("startPage"));
    }
}
