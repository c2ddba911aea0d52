package common.business.util;

import java.util.List;

public class NameValues
{
	//Variables
	private List<NameValue> _nameValues;
	
	//Methods
	/**
	 * Gets the current list.
	 * @return
	 */
	public List<NameValue> getNameValues()
	{
		// Returns the stored list itself, or null if none was set.
		return this._nameValues;
	}
	
	/**
	 * Sets the current list.
	 * @param trends
	 */
	public void setNameValues(List<NameValue> trends)
	{
		this._nameValues = trends;
	}
}
