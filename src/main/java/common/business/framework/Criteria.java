package common.business.framework;

/**
 * Holds either an id or a selection string; the one not passed keeps its default of 0 or "".
 */
public class Criteria
{
	//Variables
	/** Unique key of the database row.*/
	private long _id = 0L;
	
	/** The string of criteria*/
	private String _selection = "";
	
	//Functions
	/**
	 * Class constructor.
	 * @param id
	 */
	public Criteria(long id)
	{
		_id = id;
	}
	
	/**
	 * Class constructor.
	 * @param selection
	 */
	public Criteria(String selection)
	{
		_selection = selection;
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
	 * Gets the string of criteria for this object.
	 * @return
	 */
	public String GetSelection()
	{
		return _selection;
	}
}
