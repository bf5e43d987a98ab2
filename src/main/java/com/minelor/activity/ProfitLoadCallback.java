package com.minelor.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.PriceRecord;
import com.minelor.model.PriceSummary;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import java.util.Date;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

class ProfitLoadCallback extends RequestCallBack<String> {
	final int type;
	final boolean reset;
	final ProfitDetailsActivity activity;

	ProfitLoadCallback(ProfitDetailsActivity activity, int type, boolean reset) {
		this.activity = activity;
		this.type = type;
		this.reset = reset;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		this.activity.hideLoading();

		// The loaded tab's layout is disabled and the other is enabled, so only the tab not on
		// screen can be tapped.
		if (this.type == 0) {
			this.activity.activeLine.setVisibility(View.GONE);
			this.activity.inactiveLine.setVisibility(View.VISIBLE);
			this.activity.inactiveLayout.setEnabled(false);
			this.activity.activeLayout.setEnabled(true);
		} else {
			this.activity.activeLine.setVisibility(View.VISIBLE);
			this.activity.inactiveLine.setVisibility(View.GONE);
			this.activity.inactiveLayout.setEnabled(true);
			this.activity.activeLayout.setEnabled(false);
		}

		this.activity.netErrorLayout.setVisibility(View.GONE);

		try {
			JSONObject json = new JSONObject(responseInfo.result);
			Logger.debug("" + responseInfo.result);
			if (TTHApplication.isNotLoginResult(json)) {
				if (json.getString("result").equals("ok")) {
					this.activity.priceSummary = PriceSummary.fromJson(json.getJSONObject("list"));

					if (this.reset) {
						this.activity.seenKeys.clear();
						this.activity.profitItems.clear();
					}

					if (this.activity.priceSummary.getPriceList().size() > 0) {

						for (PriceRecord rawItem : this.activity.priceSummary.getPriceList()) {
							// createTime holds seconds as a string; multiplying by 1000 gives
							// milliseconds, so "90" becomes 90000. The month key uses the default
							// time zone.
							DateTime time = new DateTime(new Date((long) (Long.parseLong(rawItem.getCreateTime()) * 1000)));

							// the first record of each month gets activity month header item before it
							if (this.activity.seenKeys.add(time.toString("yyyyMM"))) {
								// The header is a new PriceRecord carrying only the month's
								// createTime and selected set to true. For example, two records in
								// one month followed by one in the next month give header, record,
								// record, header, record.
								PriceRecord item = new PriceRecord();
								item.setCreateTime(rawItem.getCreateTime());
								item.setSelected(true);
								this.activity.profitItems.add(item);
							}
							this.activity.profitItems.add(rawItem);
						}

						Logger.debug("size:" + this.activity.profitItems.size());
					}

					// updateSummary runs even when the page brought no records.
					this.activity.updateSummary();
				} else {
					ToastUtil.show(this.activity.getApplicationContext(), this.activity.getString(R.string.net_error));
				}
			} else {
				TTHApplication.logout(this.activity.getApplicationContext());
				this.activity.finish();
			}
		} catch (JSONException localJSONException) {
			// For a non-reset load the page counter is stepped back by one; a reset load leaves it
			// unchanged. onFailure does the same.
			if (!this.reset) {
				this.activity.page--;
			}
			this.activity.netErrorLayout.setVisibility(View.VISIBLE);
			ToastUtil.show(this.activity.getApplicationContext(), this.activity.getString(R.string.net_error));
		}
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		if (!this.reset) {
			this.activity.page--;
		}
		this.activity.hideLoading();
		this.activity.netErrorLayout.setVisibility(View.VISIBLE);
		ToastUtil.show(this.activity.getApplicationContext(), this.activity.getString(R.string.net_error));
	}
}
