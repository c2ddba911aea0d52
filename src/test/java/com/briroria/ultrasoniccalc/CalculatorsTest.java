/*
 * Drives each calculator screen end to end under Robolectric: a test starts the app through
 * MainActivity, clicks a start button, builds whichever activity the resulting intent names, types
 * into its fields and reads the result text. The formulas are checked only through the formatted
 * result strings, so each expected string follows from the inputs typed in the same test. The
 * default locale is set to US before every test because the expected results use a dot as the
 * decimal separator. SECTIONS lists every calculator block of the shared generic screen so
 * visibility can be checked for all of them.
 */
package com.briroria.ultrasoniccalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * Every section container of the generic calculator layout. A screen opened for one calculator
     * is expected to show exactly one of these and hide the rest with GONE.
     */
    private static final int[] SECTIONS = {R.id.llAcousticImpedance, R.id.llShearWaveVelocity,
            R.id.llLongitudinalWaveVelocity, R.id.llReflectionCoefficient, R.id.llBeamSpread,
            R.id.llDecibel, R.id.llRefraction, R.id.llNearField};

    @Before
    public void formatAsUs() {
        // Under a locale that uses a decimal comma, a result such as 46.0200 would be formatted
        // differently, so the expected strings only hold with this set first.
        Locale.setDefault(Locale.US);
    }

    /** Clicks the start button on MainActivity and starts the calculator it asks for. */
    private static Activity open(int buttonId) throws Exception {
        // Going through MainActivity, instead of building a calculator directly, makes each test
        // use the intent and extras that the button really sends.
        MainActivity main = MainActivityTest.launch();
        main.findViewById(buttonId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The class is taken from the intent's component name, so the same helper works for
        // WavelengthActivity and for GenericCalcActivity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        EditText et = a.findViewById(id);
        // Fails at once if the field sits in a hidden section, which would mean the wrong
        // calculator section is showing.
        assertTrue(et.isShown());
        et.setText(text);
    }

    private static String result(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void wavelength() throws Exception {
        Activity a = open(R.id.btnWavelength);
        assertEquals("0", result(a, R.id.tvWavelength_Result));
        type(a, R.id.etWaveLength_v, "5920");
        type(a, R.id.etWaveLength_f, "5");
        // 5920 / 5 gives 1184, printed with four decimals. No button is pressed, so the result is
        // recomputed as the text changes.
        assertEquals("1184.0000", result(a, R.id.tvWavelength_Result));
    }

    @Test
    public void wavelengthHandlesRotationItself() {
        ActivityController<WavelengthActivity> controller =
                Robolectric.buildActivity(WavelengthActivity.class).setup();
        WavelengthActivity before = controller.get();
        Configuration landscape = new Configuration(before.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Robolectric recreates the activity on a configuration change unless the activity
        // declares that it handles the change. Getting the same instance back shows the rotation
        // is handled in place.
        controller.configurationChange(landscape);
        assertSame(before, controller.get());
    }

    @Test
    public void acousticImpedanceShowsOnlyItsSection() throws Exception {
        Activity a = open(R.id.btnAcousticImpedance);
        assertEquals("Acoustic Impedance", a.getTitle().toString());
        for (int section : SECTIONS) {
            // Only the acoustic impedance block is VISIBLE. Every other section must be GONE, not
            // merely INVISIBLE.
            assertEquals(section == R.id.llAcousticImpedance ? View.VISIBLE : View.GONE,
                    a.findViewById(section).getVisibility());
        }
        assertEquals("0", result(a, R.id.tvAcoustic_AcousticImpedance));
        type(a, R.id.etAcoustic_Density, "7.8");
        type(a, R.id.etAcoustic_Velocity, "5.9");
        // 7.8 × 5.9 = 46.02, printed with four decimals.
        assertEquals("46.0200", result(a, R.id.tvAcoustic_AcousticImpedance));
    }

    @Test
    public void shearWaveVelocity() throws Exception {
        Activity a = open(R.id.btnShearWaveVelocity);
        type(a, R.id.etShear_Elasticity, "200");
        type(a, R.id.etShear_Density, "8");
        type(a, R.id.etShear_PoissonRatio, "0.25");
        type(a, R.id.etShear_ShearModulus, "128");
        // The expected values equal sqrt(200 / (2 × 8 × 1.25)) = sqrt(10) and sqrt(128 / 8) = 4.
        assertEquals("3.1623", result(a, R.id.tvShear_Result1));
        assertEquals("4.0000", result(a, R.id.tvShear_Result2));
    }

    @Test
    public void longitudinalWaveVelocity() throws Exception {
        Activity a = open(R.id.btnLongitudinalWaveVelocity);
        type(a, R.id.etLongitudinal_Elasticity, "200");
        type(a, R.id.etLongitudinal_Density, "8");
        type(a, R.id.etLongitudinal_PoissonRatio, "0.25");
        // The expected value equals sqrt(200 × 0.75 / (8 × 1.25 × 0.5)) = sqrt(30).
        assertEquals("5.4772", result(a, R.id.tvLongitudinal_Result));
    }

    @Test
    public void reflectionCoefficient() throws Exception {
        Activity a = open(R.id.btnReflectionCoefficient);
        type(a, R.id.etReflectionCoefficient_Z1, "1.5");
        type(a, R.id.etReflectionCoefficient_Z2, "45");
        // The expected value equals ((45 − 1.5) / (45 + 1.5))², which is (43.5 / 46.5)².
        assertEquals("0.8751", result(a, R.id.tvReflectionCoefficient_Result));
    }

    @Test
    public void beamSpread() throws Exception {
        Activity a = open(R.id.btnBeamSpread);
        type(a, R.id.etBeamSpread_WaveLength, "0.5");
        type(a, R.id.etBeamSpread_tDiameter, "10");
        type(a, R.id.etBeamSpread_Velocity, "5");
        type(a, R.id.etBeamSpread_Frequency, "1");
        // The first result equals 2 × asin(1.2 × 0.5 / 10). The second equals 2 × asin(1.2 × 5 /
        // 10) = 2 × 36.87°, where 5 is the velocity 5 over the frequency 1. The two results use
        // different decimal counts.
        assertEquals("6.8796°", result(a, R.id.tvBeamSpread_Result1));
        assertEquals("73.74°", result(a, R.id.tvBeamSpread_Result2));
    }

    @Test
    public void decibel() throws Exception {
        Activity a = open(R.id.btnDecibel);
        type(a, R.id.etDecibel_P1, "1");
        type(a, R.id.etDecibel_P2, "10");
        // 20 × log10(10 / 1) = 20, printed with two decimals.
        assertEquals("20.00", result(a, R.id.tvDecibel_Result));
    }

    @Test
    public void refraction() throws Exception {
        Activity a = open(R.id.btnRefraction);
        type(a, R.id.etRefraction_0R, "30");
        type(a, R.id.etRefraction_V1, "1");
        type(a, R.id.etRefraction_V2, "2");
        // asin(sin 30° × 1 / 2) = asin(0.25) ≈ 14.48. Unlike beam spread, this result has a space
        // before the degree sign.
        assertEquals("14.48 °", result(a, R.id.tvRefraction_Result));
    }

    @Test
    public void nearField() throws Exception {
        Activity a = open(R.id.btnNearField);
        type(a, R.id.etNearField_Diameter, "10");
        type(a, R.id.etNearField_Wavelength, "0.5");
        type(a, R.id.etNearField_Velocity, "5");
        type(a, R.id.etNearField_Frequency, "5");
        // The first result is 100 / (4 × 0.5) = 50, from diameter and wavelength. The second is
        // 100 × 5 / (4 × 5) = 25, from diameter, frequency and velocity.
        assertEquals("50.00", result(a, R.id.tvNearField_Result1));
        assertEquals("25.00", result(a, R.id.tvNearField_Result2));
    }

    @Test
    public void startedWithoutExtrasShowsNoSection() {
        // The activity is built with no srcButtonId extra, which a start button would add, and
        // every section stays GONE.
        Activity a = Robolectric.buildActivity(GenericCalcActivity.class).setup().get();
        for (int section : SECTIONS) {
            assertEquals(View.GONE, a.findViewById(section).getVisibility());
        }
    }

    @Test
    public void textThatIsNoNumberCountsAsZero() throws Exception {
        Activity a = open(R.id.btnAcousticImpedance);
        // A lone dot does not parse and counts as 0, so 0 × 5.9 prints 0.0000 instead of showing
        // an error.
        type(a, R.id.etAcoustic_Density, ".");
        type(a, R.id.etAcoustic_Velocity, "5.9");
        assertEquals("0.0000", result(a, R.id.tvAcoustic_AcousticImpedance));
        Activity d = open(R.id.btnDecibel);
        // A lone minus also becomes 0. With P1 = 0 the ratio 10 / 0 is a double Infinity, which is
        // printed as it is.
        type(d, R.id.etDecibel_P1, "-");
        type(d, R.id.etDecibel_P2, "10");
        assertEquals("Infinity", result(d, R.id.tvDecibel_Result));
    }

    @Test
    public void wavelengthIsBlankWithoutAFrequency() throws Exception {
        Activity a = open(R.id.btnWavelength);
        type(a, R.id.etWaveLength_v, "5920");
        // With only the velocity typed, the result is blank, not the 0 shown on a fresh screen. A
        // frequency of 0 keeps it blank instead of dividing by zero.
        assertEquals("", result(a, R.id.tvWavelength_Result));
        type(a, R.id.etWaveLength_f, "0");
        assertEquals("", result(a, R.id.tvWavelength_Result));
    }
}
