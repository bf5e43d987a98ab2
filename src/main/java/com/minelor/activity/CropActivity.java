package com.minelor.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.huaping.R;
import com.minelor.util.DimensionUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪头像，保存到 /pf/portrait/ 后上传
 */
public class CropActivity extends Activity {

	@ViewInject(R.id.back)
	ImageView backView;

	@ViewInject(R.id.title)
	TextView titleView;

	@ViewInject(R.id.save)
	TextView saveButton;

	@ViewInject(R.id.CropImageView)
	CropImageView cropImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop);
		ViewUtils.inject(this);
		titleView.setText(R.string.crop_icon);
		int size = DimensionUtils.dipToPx(getApplicationContext(), 300.0F);
		Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("icon"));
		if (bitmap == null) {
			finish();
			return;
		}
		cropImageView.setImageBitmap(scaleBitmap(bitmap, size, size));
		bindListeners();
	}

	void bindListeners() {
		cropImageView.setFixedAspectRatio(true);
		backView.setOnClickListener(new CropCloseListener(this));
		saveButton.setOnClickListener(new CropUploadListener(this));
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		return OnlyCropActivity.scaleBitmap(bitmap, width, height);
	}

	/** writes /pf/portrait/<name>.jpg, the file Crop2ConfirmListener uploads */
	public static void saveBitmap(String name, Bitmap bitmap) {
		File dir = new File(Environment.getExternalStorageDirectory() + "/pf/portrait/");
		dir.mkdirs();
		try {
			FileOutputStream fos = new FileOutputStream(new File(dir, name + ".jpg"));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
