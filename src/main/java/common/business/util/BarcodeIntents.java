package common.business.util;

public final class BarcodeIntents
{
	//Variables
	/** attempt to scan*/
	public static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
	
	
}
