/*
 * Swaps in certification-specific close and confirm handlers; unlike CropActivity, it never calls
 * setFixedAspectRatio.
 */
package com.minelor.activity;

/**
 * 裁剪身份证照片，结果 (3, "dir") 交回 CertificationFragment
 */
public class CertificationCropActivity extends CropActivity {

	@Override
	void bindListeners() {
		backView.setOnClickListener(new CertificationCropCloseListener(this));
		saveButton.setOnClickListener(new CertificationCropConfirmListener(this));
	}
}
