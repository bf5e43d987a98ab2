/*
 * Edits an existing address and reuses the add screen's layout. The Address passed in the
 * "address" extra fills the form and seeds the three region objects. This keeps the region row
 * correct even if the picker is never reopened, and a new pick replaces all three objects. Taps on
 * the city row, the back button and the save button go to listeners that hold this activity.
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
import com.minelor.huaping.R;
import com.minelor.model.Address;
import com.minelor.model.City;
import com.minelor.model.District;
import com.minelor.model.Province;
import com.umeng.analytics.MobclickAgent;

public class AddressEditActivity extends Activity {

    @ViewInject(R.id.title)
    TextView titleView;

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

    Address address;

    @ViewInject(R.id.city)
    TextView cityView;

    private final String editPath = "consignee/edit";

    /**
     * Created up front so that fillForm can copy the address's region into them. A picker result
     * replaces these objects instead of updating them.
     */
    Province provinceItem = new Province();
    City cityItem = new City();
    District districtItem = new District();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_add);
        ViewUtils.inject(this);

        initTitle();
        fillForm();
        bindClicks();
    }

    private void fillForm(){
        // The extra must be present, because the next line calls a method on it.
        address = (Address)getIntent().getSerializableExtra("address");
        nameEdit.setText(address.getName());
        phoneEdit.setText(address.getPhone());
        addressEdit.setText(address.getAddress());
        zipcodeEdit.setText(address.getZipcode());
        // Only the value 1 checks the box; any other value leaves the box in the state the layout
        // gives it.
        if (address.getIsDefault() == 1){
            defaultCheck.setChecked(true);
        }


        provinceItem.setProvinceId(address.getProvinceId());
        provinceItem.setProvinceName(address.getProvinceName());
        provinceItem.setProvinceType(address.getProvinceType());

        cityItem.setCityId(address.getCityId());
        cityItem.setCityName(address.getCityName());
        cityItem.setCityType(address.getCityType());

        districtItem.setDistrictId(address.getDistrictId());
        districtItem.setDistrictName(address.getDistrictName());
        districtItem.setDistrictType(address.getDistrictType());


        // Joins each level's name and its type, from province down to district, with no
        // separators.
        cityView.setText(provinceItem.getProvinceName() + provinceItem.getProvinceType() +
                cityItem.getCityName() + cityItem.getCityType() +
                districtItem.getDistrictName() + districtItem.getDistrictType());

    }

    private void bindClicks(){
        cityView.setOnClickListener(new AddressEditCityClickListener(this));
        backButton.setOnClickListener(new AddressEditCloseListener(this));
        submitButton.setOnClickListener(new AddressEditSaveListener(this));
    }

    private void initTitle(){
        titleView.setText(getString(R.string.address_edit));
    }


    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        // Same handling as on the add screen: result code 1 with city3 present replaces all three
        // region objects, and data must be non-null.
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
