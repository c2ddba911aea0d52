/*
 * Round-trips CodeTable rows through the SQLite file named by DB. Save stores a row, GetCodeTable
 * finds it again by CodeId, and CodeTables loads a list filtered by a WHERE clause. The count
 * assertions assume that each test starts with no rows in that file. caller and save are public
 * because the spinner and framework tests reuse them to seed data.
 */
package common.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodeTableTest {

    public static final String DB = "codes.db";

    public static Activity caller() {
        // Any started activity serves as the context that the business objects need to open the
        // database.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static CodeTable save(Activity context, int codeId, String codeType, String code) {
        // NewCodeTable gives an object that is not yet stored. Save then writes it, and the
        // generated _id can be read back afterwards.
        CodeTable row = CodeTable.NewCodeTable(context, DB);
        row.SetCodeId(codeId);
        row.SetCodeType(codeType);
        row.SetCode(code);
        row.Save();
        return row;
    }

    @Test
    public void rowIsSavedReadUpdatedAndDeleted() {
        Activity context = caller();
        CodeTable saved = save(context, 5, "Material", "Steel");

        // The lookup is by CodeId 5, not by the generated _id. A missing CodeId such as 6 gives an
        // object whose GetExists is false, not null.
        CodeTable read = CodeTable.GetCodeTable(context, DB, 5);
        assertTrue(read.GetExists());
        assertEquals(saved.Get_id(), read.Get_id());
        assertEquals("Material", read.GetCodeType());
        assertEquals("Steel", read.GetCode());
        assertFalse(CodeTable.GetCodeTable(context, DB, 6).GetExists());

        read.SetCode("Aluminium");
        read.Save();
        CodeTable updated = CodeTable.GetCodeTable(context, DB, 5);
        assertEquals("Aluminium", updated.GetCode());
        assertEquals(saved.Get_id(), updated.Get_id());
        // A second Save updates the row in place: the _id stays the same and the table still holds
        // exactly one row.
        assertEquals(1, CodeTables.GetCodeTables(context, DB, "").Count());

        updated.DeleteSelf();
        assertFalse(CodeTable.GetCodeTable(context, DB, 5).GetExists());
    }

    @Test
    public void listHoldsTheSelectedRowsAndDeleteAllEmptiesIt() {
        Activity context = caller();
        save(context, 1, "Material", "Steel");
        save(context, 2, "Material", "Water");
        save(context, 3, "Couplant", "Gel");

        // The filter is a raw SQL WHERE clause, and an empty string selects every row.
        CodeTables materials = CodeTables.GetCodeTables(context, DB, "CodeType = 'Material'");
        assertEquals(2, materials.Count());
        // The test expects the rows in the order they were saved: Steel first, then CodeId 2.
        assertEquals("Steel", materials.Items.get(0).GetCode());
        assertEquals(2, materials.Items.get(1).GetCodeId());
        materials.Items.get(1).SetCode("Oil");
        // Saving the list writes each changed item back, as the fresh lookup of CodeId 2 shows.
        materials.Save();
        assertEquals("Oil", CodeTable.GetCodeTable(context, DB, 2).GetCode());

        CodeTables.DeleteAll(context, DB);
        assertEquals(0, CodeTables.GetCodeTables(context, DB, "").Count());
    }
}
