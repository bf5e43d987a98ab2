package com.minelor.activity;

/** crops the web page's picked image (extra "icon"); Crop2ConfirmListener uploads it, the url goes back as result */
public class Crop2Activity extends CropActivity {

	@Override
	void bindListeners() {
		backView.setOnClickListener(new Crop2CloseListener(this));
		saveButton.setOnClickListener(new Crop2ConfirmListener(this));
	}
}
