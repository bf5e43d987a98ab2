/*
 * Settings screen: six checkboxes mirror static flags on TTHApplication, each with its own change
 * listener, and a logout row opens an exit dialog. initSettings runs before setListeners, so
 * setting the initial checked states fires no toggle listener. deleteRecursively is a static
 * helper that removes a file or a whole directory tree.
 */
package com.minelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class SettingActivity extends Activity {

	@ViewInject(R.id.title)
	TextView titleView;
	@ViewInject(R.id.back)
	ImageView backButton;
	@ViewInject(R.id.setting1)
	CheckBox lockCheck;
	@ViewInject(R.id.setting2)
	CheckBox pushLockCheck;
	@ViewInject(R.id.setting5)
	RelativeLayout logoutLayout;
	@ViewInject(R.id.setting6)
	CheckBox fastMenuCheck;
	@ViewInject(R.id.setting7)
	CheckBox bottomMenuCheck;
	@ViewInject(R.id.setting8)
	CheckBox weatherInfoCheck;
	@ViewInject(R.id.setting9)
	CheckBox fingerprintCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting);
		ViewUtils.inject(this);

		// Must stay before setListeners: setChecked calls any listener already attached, which
		// would act as if the user had toggled each box.
		initSettings();
		setListeners();
	}

	private void setListeners() {

		backButton.setOnClickListener(new SettingCloseClickListener(this));
		lockCheck.setOnCheckedChangeListener(new LockScreenToggleListener(
				this));
		pushLockCheck.setOnCheckedChangeListener(new PushLockToggleListener(this));

		logoutLayout.setOnClickListener(new ExitDialogClickListener(this));
		fastMenuCheck.setOnCheckedChangeListener(new FastMenuToggleListener(this));
		bottomMenuCheck.setOnCheckedChangeListener(new BottomMenuToggleListener(
				this));
		weatherInfoCheck.setOnCheckedChangeListener(new WeatherInfoToggleListener(
				this));
		fingerprintCheck.setOnCheckedChangeListener(new FingerprintToggleListener(
				this));

	}
	/**
	 * Depth-first: children are deleted before their directory, because File.delete only removes
	 * empty directories. A path that is neither a file nor a directory is left alone. If listFiles
	 * returns null, only the directory's own delete is tried. Results of delete are not checked.
	 */
	public static void deleteRecursively(File f) {
		
		if(f.isFile()){
			f.delete();
		}else if(f.isDirectory()){
			
			File[] files = f.listFiles();
			if(files==null||files.length==0){
				f.delete();
			}else{
				for(File tmp:files){
					deleteRecursively(tmp);
				}
				f.delete();
			}
		}
	}

	private void initSettings() {
		titleView.setText(this.getString(R.string.setting));

		// The checkboxes show the in-memory flags as read once in onCreate; later changes to the
		// flags are not reflected until the screen is recreated.
		if (TTHApplication.lockEnabled) {
			lockCheck.setChecked(true);
		} else {
			lockCheck.setChecked(false);
		}
		if (TTHApplication.pushLockEnabled) {
			pushLockCheck.setChecked(true);
		}else{
			pushLockCheck.setChecked(false);
		}
		if (TTHApplication.menuFastEnabled) {
			fastMenuCheck.setChecked(true);
		} else{
			fastMenuCheck.setChecked(false);
		}
		if (TTHApplication.menuBottomEnabled) {
			bottomMenuCheck.setChecked(true);
		} else{
			bottomMenuCheck.setChecked(false);
		}
		if (TTHApplication.weatherInfoEnabled) {
			weatherInfoCheck.setChecked(true);
		} else{
			weatherInfoCheck.setChecked(false);
		}
		if (TTHApplication.fingerEnabled) {
			fingerprintCheck.setChecked(true);
		} else{
			fingerprintCheck.setChecked(false);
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
