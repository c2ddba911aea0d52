/*
 * A Spinner whose entries are KeyValue objects. Every constructor installs an internal watcher. On
 * each selection, the watcher parses the entry's key as an int into _id and forwards it, together
 * with the view's id, to an optional listener. SetSelection picks an entry by numeric key instead
 * of by position.
 */
package common.business.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class MySpinner extends Spinner {

	private int _id = 0;
	private OnMyItemSelectedListener _listener;

	public MySpinner(Context context) {
		super(context);
		Setup();
	}
	public MySpinner(Context context, int mode) {
		super(context, mode);
		Setup();
	}

	public MySpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		Setup();
	}

	public MySpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Setup();
	}
	public MySpinner(Context context, AttributeSet attrs, int defStyle, int mode) {
		super(context, attrs, defStyle, mode);
		Setup();
	}

	public int GetId() {
		return _id;
	}

	public void setOnMyItemSelectedListener(OnMyItemSelectedListener l){
		_listener = l;
	}
	public interface OnMyItemSelectedListener {
		void OnItemSelected(MySpinner spin,int spinnerId,int id); 
	}

	/**
	 * Does nothing when no listener has been registered.
	 */
	private void OnItemSelected(int spinnerId){
		if (_listener != null){
			_listener.OnItemSelected(this,spinnerId,_id);
		}
	}

	private void Setup(){
		setOnItemSelectedListener(new MySpinnerWatcher());
	}
	/**
	 * Compares the decimal text of id with each key, so 3 matches key "3"; the first match is
	 * selected, and no match leaves the selection unchanged.
	 */
	public void SetSelection(int id) {

		ArrayAdapter<KeyValue> ad = (ArrayAdapter<KeyValue>) this.getAdapter();

		KeyValue kv;
		for (int i = 0 ; i < ad.getCount(); i ++  ) {

			kv = ad.getItem(i);
			if (String.valueOf(id).equals(kv.getKey())) {
				super.setSelection(i);
				break;
			}

		}
	}
	class MySpinnerWatcher implements  OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {

			KeyValue kv = (KeyValue)parent.getItemAtPosition(position);
			// Keys must be integer strings; the blank entry with key "0" yields 0.
			_id = Integer.parseInt(kv.getKey());
			OnItemSelected(parent.getId());
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	}
}
