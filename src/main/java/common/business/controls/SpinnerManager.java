/*
 * Fills spinners with KeyValue arrays and selects entries by key or by displayed text. The
 * code-table loaders query CodeTables by CodeType and prepend a blank entry with key "0". Each row
 * becomes a KeyValue keyed by CodeId with the Code as its text, and the result is bound through an
 * ArrayAdapter using the standard Android spinner layouts. The DTO loaders do the same from
 * KeyValueDto arrays. LoadMySpinner can leave out the blank entry.
 */
package common.business.controls;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import common.business.CodeTable;
import common.business.CodeTables;
import common.business.KeyValueDto;

public class SpinnerManager {

	public SpinnerManager(){

	}
	/**
	 * Matches on the key string; the first match is selected and no match leaves the selection
	 * unchanged. Every adapter item must be a KeyValue.
	 */
	public static void  SetSelection(Spinner spin, String id){
		KeyValue kv;
		SpinnerAdapter spadap = spin.getAdapter();

		int kvaluesCount = spadap.getCount();

		for (int i = 0 ; i < kvaluesCount; i++ ) {

			kv = (KeyValue) spadap.getItem(i);
			if (kv.getKey().equals(id)) {
				spin.setSelection(i);
				break;
			}

		}

	}
	
	/**
	 * Compares each item's toString result with value, so it matches the entry by its displayed
	 * text rather than its key.
	 */
	public static void  SetSelectionByValue(Spinner spin, String value){
		KeyValue kv;
		SpinnerAdapter spadap = spin.getAdapter();

		int kvaluesCount = spadap.getCount();

		for (int i = 0 ; i < kvaluesCount; i++ ) {

			kv = (KeyValue) spadap.getItem(i);
			if (kv.toString().equals(value)) {
				spin.setSelection(i);
				break;
			}

		}

	}

	// doubles single quotes so the value stays inside its SQL string literal
	private static String EscapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public static void LoadSpinner(Activity activity,String dbName, int resourceId, String codeType) {
		 
		// The escaping keeps the filter inside its quotes: codeType a'b gives CodeType ='a''b'.
		CodeTables cts = CodeTables.GetCodeTables(activity, dbName,"CodeType ='" + EscapeQuotes(codeType) + "'");
		// One extra slot holds the blank entry, so 3 rows give 4 entries and row i lands at
		// position i+1.
		KeyValue[] kvalues = new  KeyValue[cts.Count() + 1];
		CodeTable ct;
		
		kvalues[0] = new KeyValue("0","");
		
		for (int i = 0; i < cts.Count(); i++  ) {
			ct = cts.Items.get(i);
			kvalues[i + 1 ] = new KeyValue(String.valueOf( ct.GetCodeId()),ct.GetCode());
		}
		// The spinner is looked up in the activity, so resourceId must belong to the activity's
		// layout.
		Spinner spin = (Spinner) activity.findViewById(resourceId);
		ArrayAdapter<KeyValue> spinadap = new ArrayAdapter<KeyValue>(activity,android.R.layout.simple_spinner_item,kvalues);
		spinadap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin.setAdapter(spinadap);
		
	}
	/**
	 * The spinner is looked up in the given view; the activity only supplies the adapter's
	 * context.
	 */
	public static void LoadSpinner(Activity activity,View view, int resourceId, KeyValueDto[] viewModel) {

		KeyValue[] kvalues = new  KeyValue[viewModel.length + 1];
		KeyValueDto vm;

		kvalues[0] = new KeyValue("0","");

		for (int i = 0; i < viewModel.length; i++  ) {
			vm = viewModel[i];
			kvalues[i + 1 ] = new KeyValue(vm.GetKey(), vm.GetValue() );
		}
		Spinner spin = (Spinner) view.findViewById(resourceId);
		ArrayAdapter<KeyValue> spinadap = new ArrayAdapter<KeyValue>(activity,android.R.layout.simple_spinner_item,kvalues);
		spinadap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin.setAdapter(spinadap);

	}
	public static void LoadMySpinner(Activity activity,View view, int resourceId, KeyValueDto[] data,boolean showBlank) {

		// showBlank adds the leading blank "0" entry. For example, 2 items give length 3. Without
		// it, data index equals position.
		int len = (showBlank ? data.length + 1 : data.length );

		KeyValue[] kvalues = new  KeyValue[len];
		KeyValueDto kvd;

		if (showBlank){
			kvalues[0] = new KeyValue("0","");
		}

		for (int i = 0; i < data.length; i++  ) {
			kvd = data[i];
			kvalues[showBlank ? i + 1  : i ] = new KeyValue(kvd.GetKey(), kvd.GetValue() );
		}
		// The cast requires the view with resourceId to be a MySpinner.
		MySpinner spin = (MySpinner) view.findViewById(resourceId);
		ArrayAdapter<KeyValue> spinadap = new ArrayAdapter<KeyValue>(activity,android.R.layout.simple_spinner_item,kvalues);
		spinadap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin.setAdapter(spinadap);

	}
	/**
	 * Uses the fragment's activity both as the context for the query and for the adapter, while
	 * the spinner is looked up in fragView.
	 */
	public static void FragmentLoadSpinner(Fragment frag,View  fragView,String dbName, int resourceId, String codeType) {
		 
		CodeTables cts = CodeTables.GetCodeTables(frag.getActivity(),dbName,"CodeType ='" + EscapeQuotes(codeType) + "'");
		KeyValue[] kvalues = new  KeyValue[cts.Count() + 1];
		CodeTable ct;
		
		kvalues[0] = new KeyValue("0","");
		
		for (int i = 0; i < cts.Count(); i++  ) {
			ct = cts.Items.get(i);
			kvalues[i + 1 ] = new KeyValue(String.valueOf( ct.GetCodeId()),ct.GetCode());
		}
		Spinner spin = (Spinner) fragView.findViewById(resourceId);
		ArrayAdapter<KeyValue> spinadap = new ArrayAdapter<KeyValue>(frag.getActivity(),android.R.layout.simple_spinner_item,kvalues);
		spinadap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin.setAdapter(spinadap);
		
	}
}
