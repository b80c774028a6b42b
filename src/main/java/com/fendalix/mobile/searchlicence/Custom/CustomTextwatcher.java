/*
 * Appends a hyphen during typing. The length before the edit is stored in len. When the text has
 * just grown to 5 or 13 characters, onTextChanged appends "-" and moves the cursor to the end.
 */
package com.fendalix.mobile.searchlicence.Custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class CustomTextwatcher implements TextWatcher {
	private EditText mEditText;

	public CustomTextwatcher(EditText e) {
		mEditText=e;
	}
	
	 @Override  
	 public void beforeTextChanged(CharSequence s, int start, int count, int after) 
	 {
		 String str1 = mEditText.getText().toString();
			len =str1.length();
	}
	int len=0;
	 @Override  
	 public void onTextChanged(CharSequence s, int start, int before, int count) 
	 {
		 try{ 
		    String str = s.toString();
			String val = mEditText.getText().toString();

		    			// Example: "1234" plus 5 becomes "12345-". The re-entrant setText sees
		    			// length 6, so no second hyphen is added. Deleting back to 5 adds nothing,
		    			// because len is larger.
		    			if((val.length()==5 && len < val.length())||(val.length()==13 && len < val.length()) )
		    			{ 
		    			 str=str+"-";
		    			 mEditText.setText(str);
		    			 mEditText.setSelection(str.length());
		              }
		      } 
		      catch(Exception e){e.printStackTrace();}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
