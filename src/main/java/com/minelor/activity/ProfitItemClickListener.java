package com.minelor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.minelor.huaping.R;
import com.minelor.util.ParamEncoder;

class ProfitItemClickListener implements View.OnClickListener {
	final ProfitDetailsActivity.ProfitAdapter adapter;
	/**
	 * The position is looked up in profitItems on each click, so it must still be a valid index
	 * into that list when the tap arrives.
	 */
	final int position;


	ProfitItemClickListener(ProfitDetailsActivity.ProfitAdapter a, int pos) {
		this.adapter = a;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {
		if (this.adapter.activity.profitItems.get(this.position).getType() == 0) {
			Intent intent = new Intent(this.adapter.activity.getApplicationContext(), AppActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("task_id", this.adapter.activity.profitItems.get(this.position).getTaskId());
			this.adapter.activity.startActivity(intent);
		} else {
			int type = this.adapter.activity.profitItems.get(this.position).getType();
			if (type != 1) {
				if (type == 2) {
					AlertDialog dialog = new AlertDialog.Builder(this.adapter.activity).create();
					// show() comes before setContentView so that the dialog window exists and the
					// custom layout replaces its default content.
					dialog.show();
					dialog.setCanceledOnTouchOutside(true);
					Window window = dialog.getWindow();

					window.setContentView(R.layout.dlg_task2);
					TextView left = (TextView) window.findViewById(R.id.left);
					TextView right = (TextView) window.findViewById(R.id.right);
					TextView content = (TextView) window.findViewById(R.id.content);

					// The same formatted price fills both places in the message.
					content.setText("" + ParamEncoder.formatPrice(this.adapter.activity.profitItems.get(this.position).getPrice()) + "元未激活收益，需要完成下载任务或填写详细资料获取" + ParamEncoder.formatPrice(this.adapter.activity.profitItems.get(this.position).getPrice()) + "元收益来激活。");
					left.setOnClickListener(new GoToAccountClickListener(this));
					right.setOnClickListener(new GoToTaskClickListener(this));
				}
			} else {
				AlertDialog dialog = new AlertDialog.Builder(this.adapter.activity).create();
				dialog.show();
				dialog.setCanceledOnTouchOutside(true);
				Window window = dialog.getWindow();

				window.setContentView(R.layout.dlg_ok);
				TextView title = (TextView) window.findViewById(R.id.title);
				TextView ok = (TextView) window.findViewById(R.id.ok);
				TextView content = (TextView) window.findViewById(R.id.content);

				title.setText("提示");
				content.setText("您邀请的用户收益还未达到激活线");
				// Only the type 1 dialog gets a cancelling button; for both dialogs a touch
				// outside also closes them.
				ok.setOnClickListener(new DialogCancelClickListener(this, dialog));
			}
		}
	}

}
