/*
 * Form for a new shipping address. The phone field starts with the signed-in phone. Taps on the
 * city row, the back button and the save button go to listeners that hold this activity. A region
 * chosen in another screen returns through onActivityResult and is kept in the three region
 * fields.
 */
package com.minelor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.City;
import com.minelor.model.District;
import com.minelor.model.Province;
import com.umeng.analytics.MobclickAgent;

public class AddressAddActivity extends Activity {

    @ViewInject(R.id.title)
    TextView titleView;

    @ViewInject(R.id.city)
    TextView cityView;

    @ViewInject(R.id.name)
    EditText nameEdit;

    @ViewInject(R.id.phone)
    EditText phoneEdit;

    @ViewInject(R.id.address)
    EditText addressEdit;

    @ViewInject(R.id.zipcode)
    EditText zipcodeEdit;

    @ViewInject(R.id.isdefault)
    CheckBox defaultCheck;

    @ViewInject(R.id.edit)
    Button submitButton;

    @ViewInject(R.id.back)
    ImageView backButton;

    /**
     * These stay null until onActivityResult stores a picked region.
     */
    Province provinceItem;
    City cityItem;
    District districtItem;

    private final String addPath = "consignee/add";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_add);
        ViewUtils.inject(this);
        initViews();
        bindClicks();
    }

    private void bindClicks(){
        cityView.setOnClickListener(new AddressAddCityClickListener(this));
        backButton.setOnClickListener(new AddressAddCloseListener(this));
        submitButton.setOnClickListener(new AddressAddSaveListener(this));
    }

    private void initViews(){
        titleView.setText(getString(R.string.address_add));
        phoneEdit.setText(TTHApplication.phone);
    }


    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        // Result code 1 marks a region pick; it is not RESULT_OK, which is -1. data must be
        // non-null in this case. The three levels are taken only when city3 is present, and the
        // row shows each level's name followed by its type, joined in order from province down to
        // district.
        if (resultCode == 1) {
            if (data.getSerializableExtra("city3") != null) {
                provinceItem = (Province)data.getSerializableExtra("city1");
                cityItem = (City)data.getSerializableExtra("city2");
                districtItem = (District)data.getSerializableExtra("city3");
                cityView.setText(provinceItem.getProvinceName() + provinceItem.getProvinceType() +
                        cityItem.getCityName() + cityItem.getCityType() +
                        districtItem.getDistrictName() + districtItem.getDistrictType());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
