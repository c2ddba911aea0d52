package common.business.controls;

/**
 * Spinner item: the key identifies the entry, toString() is the text the ArrayAdapter shows.
 */
public class KeyValue {

	private String _key;
	private String _value;

	public KeyValue(String key, String value) {
		_key = key;
		_value = value;
	}

	public String getKey() {
		return _key;
	}

	@Override
	public String toString() {
		return _value;
	}
}
