/*
 * Checks ScreenSize's pixel width, height and size flags against four simulated displays, each
 * described by Robolectric qualifiers.
 */
package com.briroria.ultrasoniccalc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenSizeTest {

    /** Width x height, then Is480, Is540, Is240, Is480_2, on a display of these qualifiers. */
    private static String check(String qualifiers) {
        // The qualifiers must be set before the activity is built, because the display metrics
        // come from that activity's resources.
        RuntimeEnvironment.setQualifiers(qualifiers);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        return ScreenSize.GetWidth(a) + "x" + ScreenSize.GetHeight(a) + " " + ScreenSize.Is480(a)
                + " " + ScreenSize.Is540(a) + " " + ScreenSize.Is240(a) + " " + ScreenSize.Is480_2(a);
    }

    @Test
    public void screenChecksFollowTheDisplay() {
        // 320 × 533 dp at hdpi (1.5×) gives 480 × 799 pixels, since 799.5 is truncated, and sets
        // both Is480 and Is480_2. 480 × 800 dp at mdpi sets only Is480_2.
        assertEquals("480x799 true false false true", check("w320dp-h533dp-normal-hdpi"));
        assertEquals("540x960 false true false false", check("w360dp-h640dp-normal-hdpi"));
        assertEquals("240x320 false false true false", check("w240dp-h320dp-small-mdpi"));
        assertEquals("480x800 false false false true", check("w480dp-h800dp-large-mdpi"));
    }
}
