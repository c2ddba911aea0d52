/*
 * Models one row of the CodeTable SQLite table, holding CodeId, CodeType and Code. An instance is
 * loaded either by a selection query or from a cursor row that the caller has already positioned.
 * The static factories build the object with a database name and then pass it to the base class's
 * Fetch. FetchObject copies the cursor columns through the setters, and GetValues hands the three
 * data columns back in table order.
 */
package common.business;

import android.content.Context;
import android.database.Cursor;

import common.business.framework.BusinessBase;
import common.business.framework.Criteria;

import java.util.ArrayList;

public class CodeTable extends BusinessBase<Criteria> {

	private static final String DB_NAME = "CoeeTable.db";
	private static final String TABLE_NAME = "CodeTable";
	private static final String TABLE_CREATE = "CREATE TABLE IF NOT EXISTS ["+TABLE_NAME+"] (_id INTEGER PRIMARY KEY AUTOINCREMENT, CodeId integer, CodeType text, Code text);";
	private static final String[] TABLE_COLUMNS = new String[]{"_id", "CodeId", "CodeType","Code"};
	
	private int _CodeId = 0;
	private String _CodeType = "";
	private String _Code = "";
	
	/**
	 * Only the criteria fetch sets this, and only when a row is found; a cursor-based load leaves
	 * it false.
	 */
	private boolean _exists = false;
	
	private CodeTable(Context context, String dbName){
		super(context, dbName,TABLE_NAME, TABLE_CREATE, TABLE_COLUMNS);
		_dbName = dbName;
	}
	
	public int GetCodeId() {
		return _CodeId;
	}

	public void SetCodeId(final int value) {
		_CodeId = value;
		IsDirty = true;
	}
	public String GetCodeType() {
		return _CodeType;
	}

	public void SetCodeType(final String value) {
		_CodeType = value;
		IsDirty = true;
	}
	public String GetCode() {
		return _Code;
	}

	public void SetCode(final String value) {
		_Code = value;
		IsDirty = true;
	}

	public boolean GetExists(){
		return _exists;
	}
	
	@Override
	protected void DataPortal_Fetch(Criteria criteria){
		String selection = "";
		if (criteria.GetSelection().length() > 0) {
			selection = criteria.GetSelection() ;		
		}else {
			selection = "_id =" + criteria.Get_id();
		}
		Cursor crs = super.query(selection);
		if (crs.moveToNext()){
			FetchObject(crs);
			_exists = true;
		}
		crs.close();
	}
	
	@Override
	protected void DataPortal_Fetch(Cursor crs){
		FetchObject(crs);
	}
	
	@Override
	protected ArrayList<String> GetValues(){
		ArrayList<String> values = new ArrayList<String>();
		values.add(Long.toString(GetCodeId()));
		values.add(GetCodeType());
		values.add(GetCode());

		return values;
	}
	
	public static CodeTable NewCodeTable(Context context,String dbName){
		return new CodeTable(context, dbName);
	}

	/**
	 * Matches on the CodeId column, not on _id; GetExists tells whether a row was found.
	 */
	public static CodeTable GetCodeTable(Context context,String dbName, long id){
		CodeTable item = new CodeTable(context, dbName);
		Criteria criteria = new Criteria("CodeId = "+ String.valueOf(id));
		item.Fetch(criteria);
		return item;
	}

	public static CodeTable GetCodeTable(Context context,Cursor crs){
		return GetCodeTable(context, DB_NAME, crs);
	}

	public static CodeTable GetCodeTable(Context context,String dbName,Cursor crs){
		CodeTable item = new CodeTable(context, dbName);
		item.Fetch(crs);
		return item;
	}

	/**
	 * Loading goes through the setters, so IsDirty ends up true even on a freshly read object.
	 */
	private void FetchObject(final Cursor crs){
		Set_id(crs.getLong(crs.getColumnIndex("_id")));
		SetCodeId(crs.getInt(crs.getColumnIndex("CodeId")));
		SetCodeType(crs.getString(crs.getColumnIndex("CodeType")));
		SetCode(crs.getString(crs.getColumnIndex("Code")));

	}
	
}
