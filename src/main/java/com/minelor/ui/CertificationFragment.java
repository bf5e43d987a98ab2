/*
 * Handles an identity-verification form that collects a name, an ID number and a cropped ID photo,
 * then posts them to the server. onCreateView inflates the layout, injects the annotated views,
 * reads a CertificateInfo from the arguments and fills the form from it when its status is 2. It
 * then attaches the listeners. The photo goes through three activity results: album (request 1) or
 * camera (request 2), then the crop activity (request 3), whose output is shown and kept in
 * pictureFile. submitAuth sends the form fields in one encoded query parameter and the image as a
 * body part.
 */
package com.minelor.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.activity.CertificationCropActivity;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.CertificateInfo;
import com.minelor.util.BitmapUtil;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;

import java.io.File;

public class CertificationFragment extends Fragment {
	@ViewInject(R.id.id_name)
	EditText nameInput;
	@ViewInject(R.id.id_number)
	EditText numberInput;
	@ViewInject(R.id.id_picture)
	Button idPictureButton;

	@ViewInject(R.id.commit)
	Button commitButton;

	@ViewInject(R.id.reason)
	TextView reasonView;
	@ViewInject(R.id.reason_layout)
	LinearLayout reasonLayout;

	@ViewInject(R.id.picture)
	ImageView pictureView;

	@ViewInject(R.id.loading)
	LinearLayout loadingLayout;

	/**
	 * Stays null until the crop activity returns a directory; it is then set to temp.jpg inside
	 * that directory.
	 */
	File pictureFile;

	/**
	 * Appended to the base URL in submitAuth for both the logged and the posted address.
	 */
	public final String authPath = "user/auth";

	CertificateInfo info;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.certification_first, container, false);
		// Injection must come before loadContent and setListeners, because both use the annotated
		// view fields.
		ViewUtils.inject(this, v);
		loadInfo();
		loadContent();
		setListeners();
		return v;

	}

	private void loadInfo() {
		// Expects an arguments bundle holding a Serializable CertificateInfo under the key "info";
		// loadContent reads it straight away.
		info = (CertificateInfo) getArguments().getSerializable("info");
	}

	private void loadContent() {

		// Only status 2 shows the reason row and prefills name, ID number and picture from the
		// stored info; every other status hides the reason row and leaves the fields empty.
		if (info.getStatus() == 2) {
			reasonLayout.setVisibility(View.VISIBLE);
			if (info.getReason() != null) {
				reasonView.setText(info.getReason());
			}
			if (info.getName() != null) {
				nameInput.setText(info.getName());
			}

			if (info.getIdNumber() != null) {
				numberInput.setText(info.getIdNumber());
			}

			if (info.getPictureUrl() != null) {
				ImageLoader.getInstance().displayImage(info.getPictureUrl(), pictureView);
			}

		} else {
			reasonLayout.setVisibility(View.GONE);
		}

	}

	private void setListeners() {
		idPictureButton.setOnClickListener(new ShowPicDialogClickListener(this));
		nameInput.setOnFocusChangeListener(new ClearNameMaskOnFocusListener(this));
		numberInput.setOnFocusChangeListener(new ClearMaskOnFocusListener(this));
		nameInput.addTextChangedListener(new SanitizingTextWatcher(this));
		commitButton.setOnClickListener(new IdentitySubmitListener(this));
	}

	void submitAuth(String name, String idNumber, File pic) {

		RequestParams params = new RequestParams();
		// Fields are joined with "|" in the order phone, user key, name, ID number, for example
		// "phone|key|name|id", then encoded as the "info" query parameter.
		StringBuilder builder = new StringBuilder();
		builder.append(TTHApplication.phone);
		builder.append("|");
		builder.append(TTHApplication.userKey);
		builder.append("|");
		builder.append(name);
		builder.append("|");
		builder.append(idNumber);
		params.addQueryStringParameter("info", ParamEncoder.encode(builder.toString(), ""));
		params.addBodyParameter("img", pic);
		Logger.debug("http://www.service.example/" + authPath);
		// The user agent is set on the shared HTTP client just before sending, so this request
		// carries it.
		TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.send(HttpRequest.HttpMethod.POST, "http://www.service.example/" + authPath, params, new CertificationCallback(this));

	}

	final void showPicDialog() {
		Dialog dialog = new Dialog(getActivity());
		// The dialog is shown before its window content is set; the album and camera listeners
		// each get this dialog along with the fragment.
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dlg_select_pic);
		TextView album = (TextView) window.findViewById(R.id.photo);
		TextView camera = (TextView) window.findViewById(R.id.camera);
		camera.setOnClickListener(new TakePhotoListener(this, dialog));
		album.setOnClickListener(new PickPhotoListener(this, dialog));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1: picked from the album
		if (requestCode == 1) {
			// A cancelled pick does nothing.
			if (resultCode == getActivity().RESULT_CANCELED) {

			} else if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					Uri uri = data.getData();
					// The URI path is only a starting value: it is replaced by the MediaStore DATA
					// column, and if that query throws, BitmapUtil.pickedPath works out the path
					// instead.
					String path = uri.getPath();
					String[] pro = { MediaStore.Images.Media.DATA };
					try {
						Cursor cursor = getActivity().getContentResolver().query(uri, pro, null, null, null);
						cursor.moveToFirst();
						int colunm_index = cursor.getColumnIndex(pro[0]);
						path = cursor.getString(colunm_index);
						cursor.close();
					} catch (Exception e) {
						path = BitmapUtil.pickedPath(getActivity(), uri);
					}

					Intent intent = new Intent(getActivity(), CertificationCropActivity.class);
					intent.putExtra("icon", path);
					// Album and camera results both go to the crop screen under request code 3,
					// which is handled below.
					startActivityForResult(intent, 3);
				}
			}
		}

		// 2: taken with the camera
		if (requestCode == 2) {
			if (resultCode == getActivity().RESULT_CANCELED) {

			} else if (resultCode == Activity.RESULT_OK) {
				Intent intent = new Intent(getActivity(), CertificationCropActivity.class);
				// The camera result's intent is not read; the crop screen is given the fixed
				// temp.jpg under pf/portrait on external storage.
				intent.putExtra("icon", Environment.getExternalStorageDirectory() + "/pf/portrait/temp.jpg");
				startActivityForResult(intent, 3);
			}
		}
		if (requestCode == 3) {
			// The crop activity signals success with result code 3, not RESULT_OK, and must return
			// a non-empty "dir" extra holding temp.jpg.
			if (resultCode == 3) {
				if (data.getExtras().getString("dir") != null && !"".equals(data.getExtras().getString("dir"))) {
					File path = new File(data.getExtras().getString("dir"));
					// 此处显示图片
					pictureView.setImageBitmap(BitmapUtil.loadBitmap(data.getExtras().getString("dir") + "/temp.jpg"));

					// Points at the same file just shown, so the submitted image matches the
					// preview.
					pictureFile = new File(path, "temp.jpg");
				}
			}
		}
	}

	/**
	 * Shows and hides the loading overlay; the fragment's listeners and callback call these.
	 */
	final void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
	}

	final void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
	}

}
