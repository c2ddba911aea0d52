package common.business.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Wraps one SQLite file per name; every GetManager call builds a new helper and opens it, and the
 * caller must close it.
 */
public class ConnectionManager extends SQLiteOpenHelper
{
	//Variables
	/** Information disclosed to the outside and loosely tied to the application, it can be quickly accesed. */
	public SQLiteDatabase _db = null;
	
	/** DB Table CREATE string*/
	private String _tableCreate = null;

	/** Keep the context just in case*/
	private Context _context = null;
	
	/** Keep any additional sql string for creation purposes*/
	private String[] _additionalSql = null;

	//Functions
	/**
	 * Class constructor.
	 */
	private ConnectionManager(Context context, String dbName, String tableCreate)
	{
		// Version is fixed at 1, so onUpgrade is never reached for files this class creates.
		super(context, dbName, null, 1);
		_context = context;
		_tableCreate = tableCreate;
	}
	
	/**
	 * Sets the additional sql creation statements.
	 * @param value
	 */
	protected void SetAdditionalSql(String[] value)
	{
		this._additionalSql = value;
	}

	/**
	 * Creates a new manager with an open writable database.
	 * @return
	 */
	public static ConnectionManager GetManager(Context context, String dbname, String tableCreate)
	{
		ConnectionManager cm = new ConnectionManager(context, dbname, tableCreate);
		cm.Open();
		return cm;
	}
	
	/**
	 * Creates a new manager with an open writable database and additional creation statements.
	 * @return
	 */
	public static ConnectionManager GetManager(Context context, String dbname, String tableCreate, String[] additionalSql)
	{
		ConnectionManager cm = new ConnectionManager(context, dbname, tableCreate);
		// Must be set before Open, because onCreate runs inside getWritableDatabase when the file
		// is new.
		cm.SetAdditionalSql(additionalSql);
		cm.Open();
		return cm;
	}
	
	/**
	 * Creates the db table for this app.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Runs only when the database file is first created, so additional statements apply once
		// per file.
		db.execSQL(_tableCreate);
		if(_additionalSql != null)
		{
			Log.d("ConnectionManager.onCreate", String.valueOf(_additionalSql.length));
			for(String sql : _additionalSql)
			{
				db.execSQL(sql);
			}
		}
	}
	
	/**
	 * No upgrade steps; the database stays at version 1.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	/**
	 * Ensures that the db table for this app exists.
	 */
	@Override
	public void onOpen(SQLiteDatabase db)
	{
		// Runs on every open, including right after onCreate, so the CREATE text must tolerate an
		// existing table (for example IF NOT EXISTS) or execSQL throws.
		db.execSQL(_tableCreate);
	}
	
	/**
	 * Opens a connection to the db file.
	 */
	public void Open()
	{
		// Creates the file and triggers onCreate on first use.
		_db = getWritableDatabase();
	}
}
