/*
 * Builds a list of CodeTable items from the CodeTable table for a given SQL selection. A factory
 * creates the list and passes it to the base Fetch. DataPortal_Fetch then queries and turns each
 * cursor row into a CodeTable that is added to the list. DeleteAll clears the whole table through
 * a ConnectionManager, which it closes when done.
 */
package common.business;

import android.content.Context;
import android.database.Cursor;

import common.business.data.ConnectionManager;
import common.business.framework.BusinessListBase;
import common.business.framework.Criteria;

public class CodeTables extends BusinessListBase<CodeTable, Criteria> { 
	private static final String DB_NAME = "CoeeTable.db";

	private static final String TABLE_NAME = "CodeTable";
	private static final String TABLE_CREATE = "CREATE TABLE IF NOT EXISTS ["+TABLE_NAME+"] (_id INTEGER PRIMARY KEY AUTOINCREMENT, CodeId integer, CodeType text, Code text);";
	private static final String[] TABLE_COLUMNS = new String[]{"_id", "CodeId", "CodeType","Code"};
	
	private CodeTables(Context context,String dbName){
		super(context, dbName,TABLE_NAME, TABLE_CREATE, TABLE_COLUMNS);
	}
	
	public static CodeTables GetCodeTables(Context context,String selection){
		return GetCodeTables(context,DB_NAME,selection);
	}

	public static CodeTables GetCodeTables(Context context,String dbName,String selection){
		CodeTables items;
		items = new CodeTables(context,dbName);
		Criteria criteria = new Criteria(selection );
		items.Fetch(criteria);	
		return items;
	}

	@Override
	protected void DataPortal_Fetch(Criteria criteria){
		// The selection string is passed to the query unchanged.
		Cursor crs = super.query(criteria.GetSelection());
		while (crs.moveToNext()) {
			// Each row becomes its own item, added in the order the cursor returns rows.
			CodeTable  item = CodeTable.GetCodeTable(_context, _dbName, crs); 
			super.Add(item);
		}
		// Closing is safe here because every item has already copied its values out of the cursor.
		crs.close();
	}

	public static void DeleteAll(Context context,String dbName){
		//delete all code table records
		_dbName = dbName;
		ConnectionManager cnn = null;
		try{
			cnn = ConnectionManager.GetManager(context, dbName,TABLE_CREATE);

			// An empty where clause with null arguments removes every row in the table.
			cnn._db.delete(TABLE_NAME, "", null);

		}finally{
			// The close runs even when the delete throws.
			cnn.close();
		}
	}
}
