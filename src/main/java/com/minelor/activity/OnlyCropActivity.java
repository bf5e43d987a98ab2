/*
 * Shows an image file for cropping at a fixed aspect ratio. initViews reads the "icon" path and
 * "lable" label from the intent, decodes the file, scales it to fit a 300 dp square and gives it
 * to the CropImageView. A missing or undecodable file finishes the activity. Saving is handed to
 * CropSaveClickListener, built with this activity. The static scaleBitmap and saveBitmap helpers
 * keep no state and need no instance.
 */
package com.minelor.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.huaping.R;
import com.minelor.util.DimensionUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class OnlyCropActivity extends Activity {

	@ViewInject(R.id.back)
	ImageView backView;

	@ViewInject(R.id.title)
	TextView titleView;
	
	@ViewInject(R.id.save)
	TextView saveView;
	
	@ViewInject(R.id.CropImageView)
	CropImageView cropView;
	

	String iconPath,  label;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop);
		ViewUtils.inject(this);
		initViews();
		bindListeners();
		emptyInit();
	}
	

	
	private void emptyInit() {
	}

	private void bindListeners() {
		backView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		saveView.setOnClickListener(new CropSaveClickListener(this));
	}

	private void initViews() {
		titleView.setText(R.string.crop_icon);
		iconPath = getIntent().getStringExtra("icon");
		// The extra key is spelled "lable" and must match what the sender puts.
		label = getIntent().getStringExtra("lable");
		Bitmap bit = BitmapFactory.decodeFile(iconPath);
		// decodeFile returns null when the file is missing or cannot be decoded. The early return
		// keeps null away from scaleBitmap, though onCreate still goes on to bindListeners.
		if (bit == null) {
			finish();
			return;
		}

		Bitmap sb = scaleBitmap(bit,
				DimensionUtils.dipToPx(getApplicationContext(), 300.0F), DimensionUtils.dipToPx(getApplicationContext(), 300.0F));
		cropView.setFixedAspectRatio(true);
		cropView.setImageBitmap(sb);
	}

	/**
	 * bitmap缩放
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		if (w > h) {
			height = width * h / w;
		} else {
			width = height * w / h;
		}
		float scaleWidth = ((float) width) / w;
		float scaleHeight = ((float) height) / h;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		return bitmap;
	}
	
	/**
	 * Writes the bitmap as JPEG at quality 100 to pf/icon/<address>.jpg under external storage and
	 * creates the folder if needed. A failed createNewFile is ignored because FileOutputStream
	 * creates or truncates the file anyway. If the stream cannot be opened, nothing is written and
	 * no error reaches the caller.
	 */
	public static void saveBitmap(String address, Bitmap bitmap) {
		FileOutputStream fos = null;
		File dirPic = new File(Environment.getExternalStorageDirectory()
				+ "/pf/icon/");
		if (!dirPic.exists()) {
			dirPic.mkdirs();
		}

		File f = new File(Environment.getExternalStorageDirectory().getPath()
				+ "/pf/icon/" + address + ".jpg");

		try {
			f.createNewFile();
		} catch (IOException e) {
		}

		try {
			fos = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (null != fos) {
			// The boolean result of compress is not checked.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			try {
				fos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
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
