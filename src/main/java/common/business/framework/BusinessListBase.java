package common.business.framework;

import android.content.Context;
import android.database.Cursor;

import common.business.data.ConnectionManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * List of business objects of type T fetched with criteria of type C; each item saves through its
 * own connection.
 */
public class BusinessListBase <T, C> implements Iterable<T>
{
	//Variables
	/** Name of the database.*/
	protected static String _dbName = null;
	
	/** List of type T.*/
	public ArrayList<T> Items = new ArrayList<T>();
	
	/** Connection manager for the database.*/
	protected ConnectionManager _connection = null;

	/** The application Context*/
	protected Context _context = null;
	
	/** Name of the table for a class*/
	private String _tableName = null;
	
	/** CREATE statement of the table for a class*/
	private String _tableCreate = null;
	
	/** Additional sql statements run when the database is created*/
	private String[] _additionalSql = null;
	
	/** Array of column names.*/
	private String[] _columns = null;
	
	//Functions
	/**
	 * Constructor for the class.
	 */
	protected BusinessListBase()
	{
		
	}
	
	/**
	 * Constructor for the class.
	 * @param context
	 * @param dbName
	 * @param tableName
	 * @param tableCreate
	 * @param columns
	 */
	protected BusinessListBase(Context context, String dbName, String tableName, String tableCreate, String[] columns)
	{
		_context = context;
		_dbName = dbName;
		_tableName = tableName;
		_tableCreate = tableCreate;
		_columns = columns;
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
	protected BusinessListBase(Context context, String dbName, String tableName, String tableCreate, String[] columns, String[] additionalSql)
	{
		_context = context;
		_dbName = dbName;
		_tableName = tableName;
		_tableCreate = tableCreate;
		_columns = columns;
		_additionalSql = additionalSql;
	}
	
	/**
	 * Gets the iterator for this list.
	 */
	@Override
	public Iterator<T> iterator()
	{
		return Items.iterator();
	}
	
	/**
	 * Gets a string representation of this object.
	 */
	@Override
	public String toString()
	{
		return "Count: " + Count();
	}
	
	//Util
	/**
	 * Adds a new item to the list.
	 * @param item
	 */
	public void Add(T item)
	{
		Items.add(item);
	}
	
	/**
	 * Returns a count of the items in this list.
	 * @return
	 */
	public int Count()
	{
		return Items.size();
	}
	
	/**
	 * Save this object.
	 */
	public void Save()
	{
		for(T item : Items)
		{
			((BusinessBase<C>)item).Save();
		}
	}
	
	/**
	 * Retrieves a list of objects.
	 * @param criteria
	 */
	protected void DataPortal_Fetch(C criteria)
	{
		
	}
	
	/**
	 * Fetches the list.
	 * @param criteria
	 */
	protected void Fetch(C criteria)
	{
		try
		{
			OpenConnection();
			// The connection is open only for this call, so the override must run its queries and
			// fill Items here.
			DataPortal_Fetch(criteria);
		}
		finally
		{
			CloseConnection();
		}
	}
	
	/**
	 * Returns a set of rows via selection criteria.
	 * @param selection
	 * @return
	 */
	public Cursor query(String selection)
	{
		// Needs an open connection, so use it only from inside DataPortal_Fetch.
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
	
	//Connection
	/**
	 * Open the connection manager.
	 */
	private void OpenConnection()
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
