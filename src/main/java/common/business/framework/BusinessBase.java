package common.business.framework;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import common.business.data.ConnectionManager;

import java.util.ArrayList;

/**
 * Base for one row of one table; subclasses supply GetValues and the DataPortal_Fetch overrides.
 */
public abstract class BusinessBase<C>
{
	//Variables
	/** Name of the database.*/
	protected String _dbName = null;
	
	/** Connection manager for the database.*/
	protected ConnectionManager _connection = null;
	
	/** Name of the table for a class*/
	private String _tableName = null;
	
	/** CREATE statement of the table for a class*/
	private String _tableCreate = null;
	
	/** Additional sql statements run when the database is created*/
	private String[] _additionalSql = null;
	
	/** Array of column names.*/
	private String[] _columns = null;
	
	/** Array of column names for Inserts.*/
	private String[] _insertColumns = null;
	
	/** The application Context*/
	public Context _context = null;
	
	/** Whether or not this object is dirty*/
	protected boolean IsDirty = false;
	
	/** Whether or not this object is new.*/
	protected boolean IsNew = true;
	
	/** Unique key of the database row.*/
	private long _id = 0L;
	
	//Functions
	/**
	 * Constructor for the class.
	 * @param context
	 * @param dbName
	 * @param tableName
	 * @param tableCreate
	 * @param columns
	 */
	protected BusinessBase(Context context, String dbName, String tableName, String tableCreate, String[] columns)
	{
		_context = context;
		_dbName = dbName;
		_tableName = tableName;
		_tableCreate = tableCreate;
		_columns = columns;
		// Columns must start with "_id" and have at least one entry; an empty array throws
		// NegativeArraySizeException. {"_id","name","date"} gives insert columns {"name","date"}.
		_insertColumns = new String[_columns.length - 1];
		for(int x = 1; x < _columns.length; x++)//Skip _id (index 0)
			_insertColumns[x - 1] = _columns[x];
	}
	
	/**
	 * Constructor for the class.
	 * @param context
	 * @param dbName
	 * @param tableName
	 * @param tableCreate
	 * @param columns
	 * @param additionalSql
	 */
	protected BusinessBase(Context context, String dbName, String tableName, String tableCreate, String[] columns, String[] additionalSql)
	{
		_context = context;
		_dbName = dbName;
		_tableName = tableName;
		_tableCreate = tableCreate;
		_additionalSql = additionalSql;
		_columns = columns;
		_insertColumns = new String[_columns.length - 1];
		for(int x = 1; x < _columns.length; x++)//Skip _id (index 0)
			_insertColumns[x - 1] = _columns[x];
	}
	
	/**
	 * Sets the unique key of this business object.
	 * @param value
	 */
	protected void Set_id(long value)
	{
		_id = value;
		IsDirty = true;
	}
	
	/**
	 * Gets the unique id of this object.
	 * @return
	 */
	public long Get_id()
	{
		return _id;
	}
	
	/**
	 * Gets the unique id of this object integer value to avoid casting.
	 * @return
	 */
	public int Get_idInt()
	{
		// Throws NumberFormatException when the id lies outside the int range.
		return Integer.parseInt(String.valueOf(_id));
	}
	
	/**
	 * Gets a string representation of this object, in this case, the object _id.
	 */
	@Override
	public String toString()
	{
		return String.valueOf(_id);
	}
	
	/**
	 * Deletes an item from the DB.
	 * @param context
	 * @param dbName
	 * @param tableName
	 * @param tableCreate
	 * @param id
	 */
	protected static void Delete(Context context, String dbName, String tableName, String tableCreate, long id)
	{
		ConnectionManager connection = null;
		try
		{
			connection = ConnectionManager.GetManager(context, dbName, tableCreate);
			// The id is concatenated into the WHERE clause; no row matching is not an error.
			connection._db.delete(tableName, "_id = " + id, null);
		} 
		finally
		{
			connection.close();
		}
	}
	
//-----------------------------------------Override Points---------------------------------------------
	/**
	 * Retrieves a singular object.
	 * @param criteria
	 */
	protected void DataPortal_Fetch(C criteria)
	{
		
	}
	
	/**
	 * Retrieves a singular object.
	 * @param cursor
	 */
	protected void DataPortal_Fetch(Cursor cursor)
	{
		
	}
	
	/**
	 * Override for the SaveChildren() override point.
	 */
	protected void SaveChildren()
	{
		
	}
	
	/**
	 * Override for the DeleteChildren() override point.
	 */
	protected void DeleteChildren()
	{
		
	}
	
	/**
	 * Override for the GetValues() override point, developers should return each value in the db table column order.
	 */
	protected ArrayList<String> GetValues()
	{
		// Must return at least one value per insert column, in insert column order (the _id column
		// excluded); null or fewer values make Insert and Update throw.
		return null;
	}
	
	/**
	 * Fetch from criteria.
	 * @param criteria
	 */
	protected void Fetch(C criteria)
	{
		try
		{
			OpenConnection();
			DataPortal_Fetch(criteria);
		}
		finally
		{
			// Runs even when the fetch throws, so a failed load still counts as not new and clean.
			IsNew = false;
			IsDirty = false;
			CloseConnection();
		}
	}
	
	/**
	 * Fetch from cursor.
	 * @param cursor
	 */
	protected void Fetch(Cursor cursor)
	{
		try
		{
			DataPortal_Fetch(cursor);
		}
		finally
		{
			IsNew = false;
			IsDirty = false;
		}
	}
	
//-----------------------------------------End Override Points-----------------------------------------
	
	/**
	 * Save this business object.
	 */
	public void Save()
	{
		try
		{
			_connection = ConnectionManager.GetManager(_context, _dbName, _tableCreate, _additionalSql);
			// A new object is inserted even if not dirty; an existing one is updated only when
			// dirty.
			if(IsNew)
				Insert();
			else if(IsDirty)
				Update();
			
			// Runs after Insert so children can read the new id.
			SaveChildren();
		}
		finally
		{
			// Clears the flags even if Insert or Update threw, so the next Save does not retry.
			IsDirty = false;
			IsNew = false;
			_connection.close();
		}
	}
	
	/**
	 * Delete self from db.
	 */
	public void DeleteSelf()
	{
		try
		{
			_connection = ConnectionManager.GetManager(_context, _dbName, _tableCreate);
			_connection._db.delete(_tableName, "_id = " + Get_id(), null);
			DeleteChildren();
		}
		finally
		{
			// Marks the object new again, so a later Save inserts it as a fresh row with a new id.
			IsDirty = true;
			IsNew = true;
			_connection.close();
		}
	}
	
	/**
	 * Returns a set of rows via selection criteria.
	 * @param selection
	 * @return
	 */
	public Cursor query(String selection)
	{
		// Needs an open connection, so call only from inside DataPortal_Fetch or between
		// OpenConnection and CloseConnection.
		return _connection._db.query(_tableName, _columns, selection, null, null, null, null);
	}
	
	/**
	 * Returns a set of rows via selection criteria.
	 * @param selection
	 * @return
	 */
	public Cursor query(String selection, String orderBy)
	{
		return _connection._db.query(_tableName, _columns, selection, null, null, null, orderBy);
	}
	
	/**
	 * Returns a set of rows via raw criteria.
	 * @param sql
	 * @return
	 */
	public Cursor rawQuery(String sql)
	{
		try
		{
			OpenConnection();
			Cursor cursor = _connection._db.rawQuery(sql, null);
			// getCount runs the query and fills the cursor's window (about 2 MB of rows), so the caller
			// can still read them after the connection is closed below.
			cursor.getCount();
			return cursor;
		}
		finally
		{
			CloseConnection();
		}
	}
	
	/**
	 * Gets a single int from select sql.
	 * @param sql
	 * @return
	 */
	public int GetIntValue(String sql)
	{
		try
		{
			OpenConnection();
			Cursor cursor = _connection._db.rawQuery(sql, null);
			try
			{
				// Returns 0 when the query yields no rows.
				if(cursor.moveToFirst())
					return cursor.getInt(0);
				else
					return 0;
			}
			finally
			{
				cursor.close();
			}
		}
		finally
		{
			CloseConnection();
		}
	}
	
	/**
	 * Executes a SQL statement on the open connection.
	 * @param sql
	 */
	public void execSQL(String sql)
	{
		// Needs an open connection, like query.
		_connection._db.execSQL(sql);
	}
	
	/**
	 * Inserts the current object(row) into the table, currently does not support children objects.
	 */
	private void Insert()
	{
		ArrayList<String> values = GetValues();
		ContentValues contentValues = new ContentValues();
		
		for(int i = 0; i < _insertColumns.length; i++)
		{
			contentValues.put(_insertColumns[i], values.get(i));
		}
		// SQLiteDatabase.insert returns -1 on failure, and that value is then stored as the id.
		long newId = _connection._db.insert(_tableName, null, contentValues);
    	Set_id(newId);
	}
	
	/**
	 * Updates the current object(row) into the table, currently does not support children objects.
	 */
	private void Update()
	{
		ArrayList<String> values = GetValues();
		// Updates every non-id column, not just the changed ones.
		String where = "_id =" + Get_id();
		
		ContentValues contentValues = new ContentValues();
		
		for(int i = 0; i < _insertColumns.length; i++)
		{
			contentValues.put(_insertColumns[i], values.get(i));
		}
		_connection._db.update(_tableName, contentValues, where, null);
	}
	
	/**
	 * Removes a single entry from the database
	 * @param rowIndex
	 * @return
	 */
	public boolean removeEntry(long rowIndex)
	{
		// Needs an open connection; returns true only if at least one row was deleted.
		return _connection._db.delete(_tableName, "_id = " + rowIndex, null) > 0;
	}
	
	/**
	 * Open the connection manager.
	 */
	public void OpenConnection()
	{
		_connection = ConnectionManager.GetManager(_context, _dbName, _tableCreate, _additionalSql);
	}
	
	/**
	 * Close the connection manager.
	 */
	public void CloseConnection()
	{
		_connection.close();
	}
}
