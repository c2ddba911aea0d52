/*
 * Plain holder that pairs a key string with a display value; the SpinnerManager loaders turn
 * arrays of these into spinner entries.
 */
package common.business;

public class KeyValueDto {
	
	private String Key;
	private String Value;
	
	public String GetKey() {
		return Key;
	}

	public void SetKey(final String value) {
		Key = value;
	}
	public String GetValue() {
		return Value;
	}

	public void SetValue(final String value) {
		Value = value;
	}

	public static KeyValueDto NewKeyValueDto(){
		return new KeyValueDto();
	}

}
