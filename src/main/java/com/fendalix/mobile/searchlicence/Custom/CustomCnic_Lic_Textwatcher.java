/*
 * Inserts hyphens as digits are typed. beforeTextChanged records the old length in len.
 * afterTextChanged acts when the text has just grown to 6 or 14 characters: it puts '-' at index
 * len and re-appends the character it displaced.
 */
package com.fendalix.mobile.searchlicence.Custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class CustomCnic_Lic_Textwatcher  implements TextWatcher {
	private EditText mEditText;
	private boolean isFormatting;
	private boolean deletingBackward;
	private int hyphenStart;
	private boolean deletingHyphen;

	EditText txt;
	int type;

	public CustomCnic_Lic_Textwatcher(EditText e) {
		mEditText=e;
	}
	
	 @Override  
	 public void beforeTextChanged(CharSequence s, int start, int count, int after) 
	 {
		 String str = mEditText.getText().toString();
			len =str.length();
	}
	int len=0;
	 @Override  
	 public void onTextChanged(CharSequence s, int start, int before, int count) 
	 {
	}

	public void afterTextChanged(Editable s) {
		try {
			String str = s.toString();
			String val = mEditText.getText().toString();
			// Example: with "12345" typed (len 5), typing 6 gives "123456", which becomes
			// "12345-6". At length 14, "12345-1234567" plus 8 becomes "12345-1234567-8", which is
			// 15 characters.
			if ((val.length() == 6 && len < val.length()) || (val.length() == 14 && len < val.length())) {
				char lastChar = str.charAt(len);
				StringBuilder builder = new StringBuilder(str);
				builder.setCharAt(len, '-');
				str = builder.toString();
				str = str + lastChar;
				// setText fires this watcher again, but the new length is 7 or 15, so the
				// condition fails and the edit does not repeat.
				mEditText.setText(str);
				mEditText.setSelection(str.length());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
