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
	CheckBox option1Check;
	@ViewInject(R.id.setting2)
	CheckBox option2Check;
	@ViewInject(R.id.setting5)
	RelativeLayout option5Layout;
	@ViewInject(R.id.setting6)
	CheckBox option6Check;
	@ViewInject(R.id.setting7)
	CheckBox option7Check;
	@ViewInject(R.id.setting8)
	CheckBox option8Check;
	@ViewInject(R.id.setting9)
	CheckBox option9Check;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting);
		ViewUtils.inject(this);

		initSettings();
		setListeners();
	}

	private void setListeners() {

		backButton.setOnClickListener(new SettingCloseClickListener(this));
		option1Check.setOnCheckedChangeListener(new LockScreenToggleListener(
				this));
		option2Check.setOnCheckedChangeListener(new PushLockToggleListener(this));

		option5Layout.setOnClickListener(new ExitDialogClickListener(this));
		option6Check.setOnCheckedChangeListener(new FastMenuToggleListener(this));
		option7Check.setOnCheckedChangeListener(new BottomMenuToggleListener(
				this));
		option8Check.setOnCheckedChangeListener(new WeatherInfoToggleListener(
				this));
		option9Check.setOnCheckedChangeListener(new FingerprintToggleListener(
				this));

	}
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

		if (TTHApplication.lockEnabled) {
			option1Check.setChecked(true);
		} else {
			option1Check.setChecked(false);
		}
		if (TTHApplication.pushLockEnabled) {
			option2Check.setChecked(true);
		}else{
			option2Check.setChecked(false);
		}
		if (TTHApplication.menuFastEnabled) {
			option6Check.setChecked(true);
		} else{
			option6Check.setChecked(false);
		}
		if (TTHApplication.menuBottomEnabled) {
			option7Check.setChecked(true);
		} else{
			option7Check.setChecked(false);
		}
		if (TTHApplication.weatherInfoEnabled) {
			option8Check.setChecked(true);
		} else{
			option8Check.setChecked(false);
		}
		if (TTHApplication.fingerEnabled) {
			option9Check.setChecked(true);
		} else{
			option9Check.setChecked(false);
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
