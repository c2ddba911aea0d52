/*
 * Tests the shared data access that business objects inherit. It covers integer and cursor queries
 * run through any saved object or list, deleting a row by _id, and ConnectionManager's one-time
 * seed SQL. Rows are seeded with CodeTableTest.save into the same database file. CREATE repeats
 * the CodeTable schema because Delete and GetManager take the table's create statement along with
 * the file name.
 */
package common.business.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;

import common.business.CodeTable;
import common.business.CodeTableTest;
import common.business.CodeTables;
import common.business.data.ConnectionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessBaseTest {

    private static final String CREATE = "CREATE TABLE IF NOT EXISTS [CodeTable] (_id INTEGER PRIMARY KEY AUTOINCREMENT, CodeId integer, CodeType text, Code text);";

    @Test
    public void rawAccessReadsAndDeletesRows() {
        Activity context = CodeTableTest.caller();
        CodeTable steel = CodeTableTest.save(context, 1, "Material", "Steel");
        CodeTableTest.save(context, 2, "Material", "Water");

        // GetIntValue reads the first column of the first row. The SUM of CodeIds 1 and 2 is 3,
        // and a query that finds no row gives 0 instead of failing.
        assertEquals(3, steel.GetIntValue("SELECT SUM(CodeId) FROM CodeTable"));
        assertEquals(0, steel.GetIntValue("SELECT CodeId FROM CodeTable WHERE CodeId = 9"));

        Cursor rows = steel.rawQuery("SELECT Code FROM CodeTable ORDER BY CodeId");
        assertTrue(rows.moveToFirst());
        assertEquals("Steel", rows.getString(0));
        assertTrue(rows.moveToNext());
        assertEquals("Water", rows.getString(0));
        // The caller owns each returned cursor and must close it.
        rows.close();

        Cursor listed = CodeTables.GetCodeTables(context, CodeTableTest.DB, "")
                .rawQuery("SELECT COUNT(*) FROM CodeTable");
        assertTrue(listed.moveToFirst());
        assertEquals(2, listed.getInt(0));
        listed.close();

        // The delete uses the generated _id, not the CodeId, and only that row is removed.
        BusinessBase.Delete(context, CodeTableTest.DB, "CodeTable", CREATE, steel.Get_id());
        assertFalse(CodeTable.GetCodeTable(context, CodeTableTest.DB, 1).GetExists());
        assertTrue(CodeTable.GetCodeTable(context, CodeTableTest.DB, 2).GetExists());
    }

    @Test
    public void additionalSqlRunsOnlyWhenTheFileIsNew() {
        Activity context = CodeTableTest.caller();
        String[] seed = {"INSERT INTO CodeTable (CodeId, CodeType, Code) VALUES (7, 'Seed', 'First')"};
        // Opens the same file twice. The seed insert must run only on the first open, when the
        // file is created, so exactly one Seed row remains.
        for (int open = 0; open < 2; open++) {
            ConnectionManager.GetManager(context, "seeded.db", CREATE, seed).close();
        }
        assertEquals(1, CodeTables.GetCodeTables(context, "seeded.db", "CodeType = 'Seed'").Count());
    }
}
