/*
 * Adapter over activity.items for AuthActivity's list. Each row shows an icon and text for the
 * item's status and, where a step is still open, an action button. The adapter is also that
 * button's click listener: each bind stores the row's AuthItem in the button tag, and onClick
 * reads it back to choose the next screen.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.AuthItem;
import com.minelor.util.ToastUtil;

/**
 * 授权列表：名称、状态；未完成的一项可去认证（2 实名认证，3 提现账户）
 */
class AuthListAdapter extends BaseAdapter implements View.OnClickListener {
    final AuthActivity activity;

    AuthListAdapter(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AuthActivity.AuthItemHolder holder;
        if (convertView == null) {
            // AuthItemHolder is an inner class of AuthActivity, so creating it needs an activity
            // instance.
            holder = activity.new AuthItemHolder();
            convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.auth_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.detailView = (TextView) convertView.findViewById(R.id.detail);
            holder.actionButton = (Button) convertView.findViewById(R.id.action);
            // The listener is attached once per inflated view; recycled rows keep it, and only the
            // tag changes on each bind.
            holder.actionButton.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (AuthActivity.AuthItemHolder) convertView.getTag();
        }
        AuthItem item = activity.items.get(position);
        holder.icon.setImageResource(item.getStatus() == 1 ? R.mipmap.certification_pass : R.mipmap.certification_unpass);
        holder.nameView.setText(item.getName());
        switch (item.getStatus()) {
            case 1:
                holder.detailView.setText(R.string.certification_passed);
                break;
            case 2:
                holder.detailView.setText(R.string.certification_unpass);
                break;
            default:
                // Example: status 0 with id 2 reads 审核中, while status 0 with id 3 reads 未认证.
                holder.detailView.setText(item.getStatus() == 0 && item.getId() == 2 ? "审核中" : "未认证");
        }
        // Hidden for passed items, for id 1, and for id 2 under review; e.g. id 3 with status 2
        // still shows the button.
        holder.actionButton.setVisibility(item.getStatus() == 1 || item.getId() == 1
                || (item.getStatus() == 0 && item.getId() == 2) ? View.GONE : View.VISIBLE);
        holder.actionButton.setTag(item);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        AuthItem item = (AuthItem) v.getTag();
        // Id 2 always opens real-name verification. Any other id opens the bank account screen
        // only when TTHApplication.certificate exists with status 1; otherwise a toast asks for
        // verification first.
        if (item.getId() == 2) {
            activity.startActivity(new Intent(activity, CertificationActivity.class));
        } else if (TTHApplication.certificate != null && TTHApplication.certificate.getStatus() == 1) {
            activity.startActivity(new Intent(activity, BankCodeActivity.class));
        } else {
            ToastUtil.show(activity.getApplicationContext(), R.string.please_authentication);
        }
    }
}
