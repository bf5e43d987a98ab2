/*
 * Binds RecordActivity's shared records list to rows of the record_item layout, one order per row.
 * Each row shows name, unit price, count, total, a goods-type label and a coloured status text.
 * For physical goods (type 3) in statuses 1, 2 and 4, a row also shows receipt and logistics
 * buttons. Click listeners are created on every bind and keep only the row position, so each one
 * reads its order from records when tapped.
 */
package com.minelor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.minelor.huaping.R;
import com.minelor.util.ParamEncoder;

/**
 * Reads activity.records directly, so its owner must call notifyDataSetChanged after changing that
 * list, as OrderListCallback does.
 */
class RecordAdapter extends BaseAdapter {
    final RecordActivity activity;

    RecordAdapter(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.records.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.records.get(position);
    }

    /**
     * Row ids are just positions, so a row's id changes when rows are inserted or removed ahead of
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordActivity.RecordViewHolder holder;
        // A fresh row inflates the layout and caches its views in a RecordViewHolder stored as the
        // view tag. A recycled row reuses that holder, so every field below must be set again for
        // each position it shows.
        if (convertView == null) {
            // RecordViewHolder is an inner class of RecordActivity, so it has to be created
            // through the activity instance.
            holder = this.activity.new RecordViewHolder();
            // Inflating with no parent means the layout_width and layout_height on the root
            // element from XML are not applied.
            convertView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.record_item, (ViewGroup)null);
            holder.icon = (ImageView)convertView.findViewById(R.id.icon);
            holder.name = (TextView)convertView.findViewById(R.id.name);
            holder.price = (TextView)convertView.findViewById(R.id.price);
            holder.goodsCount = (TextView)convertView.findViewById(R.id.goods_count);
            holder.status = (TextView)convertView.findViewById(R.id.status);
            holder.bottomButtons = (LinearLayout)convertView.findViewById(R.id.bottom_btn);
            holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.item);
            holder.bottomLine = (TextView)convertView.findViewById(R.id.bottom_line);
            holder.receiverButton = (Button)convertView.findViewById(R.id.receiver);
            holder.logisticsButton = (Button)convertView.findViewById(R.id.logistics);
            holder.total = (TextView)convertView.findViewById(R.id.total);
            holder.typeName = (TextView)convertView.findViewById(R.id.typeName);
            convertView.setTag(holder);
        } else {
            holder = (RecordActivity.RecordViewHolder)convertView.getTag();
        }

        holder.name.setText(this.activity.records.get(position).getGoodsName());
        // Price and total go through ParamEncoder.formatPrice and get a leading yuan sign. The
        // count shows as "X" followed by the number, so a count of 2 becomes "X2".
        holder.price.setText("￥" + ParamEncoder.formatPrice(this.activity.records.get(position).getGoodsPrice()));
        holder.goodsCount.setText("X" + this.activity.records.get(position).getGoodsCount());
        holder.total.setText("￥" + ParamEncoder.formatPrice(this.activity.records.get(position).getGoodsTotal()));
        // Tapping anywhere on the item opens OrdersActivity for this position.
        holder.itemLayout.setOnClickListener(new OrdersClickListener(this, position));
        // Goods types map to labels: 1, 2, 6 and 7 show virtual product, 3 shows physical product,
        // and 4 and 5 show withdrawal.
        switch(this.activity.records.get(position).getGoodsType()) {
            case 1:
                holder.typeName.setText("虚拟产品");
                break;
            case 2:
                holder.typeName.setText("虚拟产品");
                break;
            case 3:
                holder.typeName.setText("实物产品");
                break;
            case 4:
                holder.typeName.setText("提现");
                break;
            case 5:
                holder.typeName.setText("提现");
                break;
            case 6:
                holder.typeName.setText("虚拟产品");
                break;
            case 7:
                holder.typeName.setText("虚拟产品");
        }

        // The receipt and logistics buttons only apply to physical goods (type 3)
        switch(this.activity.records.get(position).getOrdersStatus()) {
            // Status 0 means paid; it is shown in task_red with no divider and no button row.
            case 0:
                holder.status.setTextColor(this.activity.getResources().getColor(R.color.task_red));
                holder.status.setText("已支付");
                holder.bottomLine.setVisibility(View.GONE);
                holder.bottomButtons.setVisibility(View.GONE);
                break;
            // Statuses 1, 2 and 4 (completed, shipped, signed for) show the buttons only for type
            // 3. Each status wires its own pair of listener classes, all built from this adapter
            // and position. Any other goods type hides both the divider and the button row.
            case 1:
                holder.status.setTextColor(this.activity.getResources().getColor(R.color.task_grey));
                holder.status.setText("已完成");
                if(this.activity.records.get(position).getGoodsType() == 3) {
                    holder.bottomLine.setVisibility(View.VISIBLE);
                    holder.bottomButtons.setVisibility(View.VISIBLE);
                    holder.receiverButton.setOnClickListener(new ReceiverDialogListener(this, position));
                    holder.logisticsButton.setOnClickListener(new ExpressClickListener(this, position));
                } else {
                    holder.bottomLine.setVisibility(View.GONE);
                    holder.bottomButtons.setVisibility(View.GONE);
                }
                break;
            case 2:
                holder.status.setTextColor(this.activity.getResources().getColor(R.color.task_red));
                holder.status.setText("已发货");
                if(this.activity.records.get(position).getGoodsType() == 3) {
                    holder.bottomLine.setVisibility(View.VISIBLE);
                    holder.bottomButtons.setVisibility(View.VISIBLE);
                    holder.receiverButton.setOnClickListener(new SecondReceiverDialogListener(this, position));
                    holder.logisticsButton.setOnClickListener(new SecondExpressClickListener(this, position));
                } else {
                    holder.bottomLine.setVisibility(View.GONE);
                    holder.bottomButtons.setVisibility(View.GONE);
                }
                break;
            // Cancelled (3) and failed (5) rows, like paid rows, always hide the divider and the
            // buttons.
            case 3:
                holder.status.setTextColor(this.activity.getResources().getColor(R.color.task_grey));
                holder.status.setText("交易取消");
                holder.bottomLine.setVisibility(View.GONE);
                holder.bottomButtons.setVisibility(View.GONE);
                break;
            case 4:
                holder.status.setTextColor(this.activity.getResources().getColor(R.color.task_grey));
                holder.status.setText("已签收");
                if(this.activity.records.get(position).getGoodsType() == 3) {
                    holder.bottomLine.setVisibility(View.VISIBLE);
                    holder.bottomButtons.setVisibility(View.VISIBLE);
                    holder.receiverButton.setOnClickListener(new ThirdReceiverDialogListener(this, position));
                    holder.logisticsButton.setOnClickListener(new ThirdExpressClickListener(this, position));
                } else {
                    holder.bottomLine.setVisibility(View.GONE);
                    holder.bottomButtons.setVisibility(View.GONE);
                }
                break;
            case 5:
                holder.status.setTextColor(this.activity.getResources().getColor(R.color.task_grey));
                holder.status.setText("交易失败");
                holder.bottomLine.setVisibility(View.GONE);
                holder.bottomButtons.setVisibility(View.GONE);
        }

        // The icon is loaded through the shared ImageLoader instance only when the icon string is
        // non-null and non-empty.
        if(this.activity.records.get(position).getGoodsIcon() != null && !this.activity.records.get(position).getGoodsIcon().equals("")) {
            ImageLoader.getInstance().displayImage(this.activity.records.get(position).getGoodsIcon(), holder.icon);
        }

        return convertView;
    }
}
