/*
 * Checks SpinnerManager, which fills an Android Spinner with KeyValue items and then selects
 * entries by key or by shown text. The items come either from the CodeTable rows of one code type
 * or from an array of KeyValueDto. Each test first puts a spinner with id SPIN into a layout,
 * because SpinnerManager finds the spinner by id inside an activity, a fragment's view or a given
 * root view. Items are read back as key=text pairs. The expected lists show a blank entry with key
 * 0 in front, which LoadMySpinner leaves out when passed false. MySpinner adds a listener that
 * receives the spinner id and the chosen key.
 */
package common.business.controls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import common.business.CodeTableTest;
import common.business.KeyValueDto;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpinnerManagerTest {

    /**
     * The view id that SpinnerManager is asked to find. layoutWith sets it on the spinner under
     * test.
     */
    private static final int SPIN = 0x7f0a0001;

    /** A layout with one spinner of id SPIN, as a caller's layout would hold it. */
    private static LinearLayout layoutWith(Spinner spin) {
        spin.setId(SPIN);
        LinearLayout layout = new LinearLayout(spin.getContext());
        layout.addView(spin);
        return layout;
    }

    private static String[] entries(Spinner spin) {
        String[] texts = new String[spin.getAdapter().getCount()];
        for (int i = 0; i < texts.length; i++) {
            KeyValue kv = (KeyValue) spin.getAdapter().getItem(i);
            // A KeyValue's toString is its shown text, so each entry reads key=text.
            texts[i] = kv.getKey() + "=" + kv;
        }
        return texts;
    }

    private static KeyValueDto dto(String key, String value) {
        KeyValueDto dto = KeyValueDto.NewKeyValueDto();
        dto.SetKey(key);
        dto.SetValue(value);
        return dto;
    }

    private static void saveCodes(Activity context) {
        // A code type containing an apostrophe checks that the type reaches the query without
        // breaking its quoting. The Material row must not appear in the O'Neil spinner.
        CodeTableTest.save(context, 4, "O'Neil", "Probe A");
        CodeTableTest.save(context, 9, "O'Neil", "Probe B");
        CodeTableTest.save(context, 5, "Material", "Steel");
    }

    @Test
    public void loadSpinnerFromCodeTable() {
        Activity activity = CodeTableTest.caller();
        saveCodes(activity);
        Spinner spin = new Spinner(activity);
        activity.setContentView(layoutWith(spin));

        // The spinner is looked up in the activity's content view, which is why setContentView
        // comes first.
        SpinnerManager.LoadSpinner(activity, CodeTableTest.DB, SPIN, "O'Neil");
        assertEquals("[0=, 4=Probe A, 9=Probe B]", Arrays.toString(entries(spin)));
    }

    public static class CodesFragment extends Fragment {
        Spinner spin;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            spin = new Spinner(getActivity());
            return layoutWith(spin);
        }
    }

    @Test
    public void fragmentLoadSpinnerFromCodeTable() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        saveCodes(activity);
        CodesFragment frag = new CodesFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, frag).commit();
        // Runs the pending add at once, so the fragment's view exists when getView is passed
        // below.
        activity.getSupportFragmentManager().executePendingTransactions();

        SpinnerManager.FragmentLoadSpinner(frag, frag.getView(), CodeTableTest.DB, SPIN, "Material");
        assertEquals("[0=, 5=Steel]", Arrays.toString(entries(frag.spin)));
    }

    @Test
    public void loadFromDataAndSelect() {
        Activity activity = CodeTableTest.caller();
        Spinner spin = new Spinner(activity);
        MySpinner mine = new MySpinner(activity);
        LinearLayout layout = layoutWith(spin);
        KeyValueDto[] data = {dto("3", "Steel"), dto("8", "Water")};

        SpinnerManager.LoadSpinner(activity, layout, SPIN, data);
        assertEquals("[0=, 3=Steel, 8=Water]", Arrays.toString(entries(spin)));
        // Keys are matched as strings. Key 8 is at position 2, behind the blank entry, and Steel
        // is at position 1. An unknown key 99 leaves the current selection unchanged.
        SpinnerManager.SetSelection(spin, "8");
        assertEquals(2, spin.getSelectedItemPosition());
        SpinnerManager.SetSelectionByValue(spin, "Steel");
        assertEquals(1, spin.getSelectedItemPosition());
        SpinnerManager.SetSelection(spin, "99");
        assertEquals(1, spin.getSelectedItemPosition());

        LinearLayout myLayout = layoutWith(mine);
        SpinnerManager.LoadMySpinner(activity, myLayout, SPIN, data, true);
        assertEquals("[0=, 3=Steel, 8=Water]", Arrays.toString(entries(mine)));
        // Loading again replaces the earlier items instead of adding to them. Passing false leaves
        // out the blank first entry.
        SpinnerManager.LoadMySpinner(activity, myLayout, SPIN, data, false);
        assertEquals("[3=Steel, 8=Water]", Arrays.toString(entries(mine)));
    }

    @Test
    public void mySpinnerTellsItsListenerTheSelectedKey() {
        Activity activity = CodeTableTest.caller();
        MySpinner mine = new MySpinner(activity);
        activity.setContentView(layoutWith(mine));
        SpinnerManager.LoadMySpinner(activity, activity.getWindow().getDecorView(), SPIN,
                new KeyValueDto[]{dto("3", "Steel"), dto("8", "Water")}, true);
        int[] told = new int[2];
        // The listener reports the spinner's view id and the selected key as an int.
        mine.setOnMyItemSelectedListener((spin, spinnerId, id) -> {
            told[0] = spinnerId;
            told[1] = id;
        });

        mine.SetSelection(8);
        // Spinner delivers selection callbacks through the main looper, so the looper must be
        // idled before the listener is called.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, mine.getSelectedItemPosition());
        assertEquals(SPIN, told[0]);
        assertEquals(8, told[1]);
        // GetId returns the key of the selected item.
        assertEquals(8, mine.GetId());
    }
}
