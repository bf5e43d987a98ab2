package com.minelor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Address;
import com.minelor.server.Server;
import com.minelor.server.ServerRule;
import com.minelor.util.ConfigApi;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: the goods page, its buy dialog by goods type, the checks, the order placed. */
@RunWith(RobolectricTestRunner.class)
public class GoodsActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** A user with a balance and a certification state, as the app knows it after MainActivity fetched them. */
    Server.User user(double balance, int certStatus) throws Exception {
        Session.loggedIn(server);
        Server.User u = server.user(Session.PHONE);
        u.balance = balance;
        u.certStatus = certStatus;
        ConfigApi.fetchDynamicConfig(RuntimeEnvironment.getApplication());
        ConfigApi.fetchAuthInfo(RuntimeEnvironment.getApplication());
        ConfigApi.fetchBank(RuntimeEnvironment.getApplication());
        server.settle();
        return u;
    }

    GoodsActivity open(int goodsId) {
        GoodsActivity activity = Robolectric.buildActivity(GoodsActivity.class, new Intent().putExtra("goods_id", goodsId)).setup().get();
        server.settle();
        return activity;
    }

    static Dialog buy(GoodsActivity activity, String password) {
        activity.buyButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.order_password)).setText(password);
        return dialog;
    }

    @Test
    public void certifiedUserBuysPhoneTopUpAndSeesTheOrderInTheRecords() throws Exception {
        Server.User u = user(50, 1);
        GoodsActivity activity = open(1);
        assertEquals("立即兑换", activity.buyButton.getText().toString());
        Dialog dialog = buy(activity, Session.PASSWORD);
        ((TextView) dialog.findViewById(R.id.order_phone)).setText("13912345678");
        dialog.findViewById(R.id.buy).performClick();
        server.settle();

        assertEquals(40.0, u.balance, 0.001);
        assertEquals(40.0, TTHApplication.dynamicConfig.getNowPrice(), 0.001);
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("兑换成功，请到兑换记录查看", ((TextView) success.findViewById(R.id.text)).getText().toString());
        success.findViewById(R.id.show).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrdersActivity.class.getName(), next.getComponent().getClassName());
        int ordersId = next.getIntExtra("orders_id", 0);
        assertEquals(1, next.getIntExtra("type", 0));

        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        server.settle();
        assertEquals(1, records.records.size());
        assertEquals(ordersId, records.records.get(0).getOrdersId());
        View row = records.adapter.getView(0, null, records.listView);
        assertEquals("10元话费", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("已完成", ((TextView) row.findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void passwordPhoneAndQqChecksStopTheOrder() throws Exception {
        user(50, 1);
        Dialog dialog = buy(open(1), "");
        dialog.findViewById(R.id.buy).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.order_password)).setText("12345");
        dialog.findViewById(R.id.buy).performClick();
        assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.order_password)).setText(Session.PASSWORD);
        ((TextView) dialog.findViewById(R.id.order_phone)).setText("1391234567");
        dialog.findViewById(R.id.buy).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        dialog = buy(open(2), Session.PASSWORD);
        ((TextView) dialog.findViewById(R.id.order_qq)).setText("1234");
        dialog.findViewById(R.id.buy).performClick();
        assertEquals("QQ号格式不正确", ShadowToast.getTextOfLatestToast());
        server.settle();
        assertTrue(server.server.orders.isEmpty());
    }

    @Test
    public void goodsWithAnAddressNeedOneChosenAndTheOrderCanBeShared() throws Exception {
        Server.User u = user(100, 1);
        u.addresses.add(new JSONObject("{id:7,isDefault:0,name:'张三',phone:'13912345678',address:'中关村大街1号',provinceName:'北京',cityName:'北京市',districtName:'海淀区'}"));
        GoodsActivity activity = open(3);
        Dialog dialog = buy(activity, Session.PASSWORD);
        server.settle();
        dialog.findViewById(R.id.buy).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.address_layout).performClick();
        Intent select = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressSelectActivity.class.getName(), select.getComponent().getClassName());
        shadowOf(activity).receiveResult(select, 1, new Intent().putExtra("address", Address.fromJson(u.addresses.get(0))));
        assertEquals("张三", ((TextView) dialog.findViewById(R.id.order_name)).getText().toString());
        ((TextView) dialog.findViewById(R.id.order_remark)).setText("工作日送");
        dialog.findViewById(R.id.countadd).performClick();
        dialog.findViewById(R.id.buy).performClick();
        server.settle();
        JSONObject order = server.server.orders.values().iterator().next();
        assertEquals("北京北京市海淀区中关村大街1号", order.getString("address"));
        assertEquals(2, order.getInt("goods_count"));
        assertEquals(40.0, u.balance, 0.001);

        ShadowDialog.getLatestDialog().findViewById(R.id.share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.weixin).performClick();
        server.settle();
        assertEquals(1, u.shares);
    }

    @Test
    public void balanceStockAndCertificationStopTheBuy() throws Exception {
        user(15, 1);
        GoodsActivity poor = open(3);
        assertEquals(View.VISIBLE, poor.moneyLayout.getVisibility());
        assertEquals(View.GONE, poor.buyButton.getVisibility());

        Dialog dialog = buy(open(1), Session.PASSWORD);
        dialog.findViewById(R.id.countadd).performClick();
        assertEquals("对不起，您的余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) dialog.findViewById(R.id.count)).getText().toString());
        ((TextView) dialog.findViewById(R.id.count)).setText("5");
        assertEquals("1", ((TextView) dialog.findViewById(R.id.count)).getText().toString());

        user(100, 1);
        open(4).buyButton.performClick();
        assertEquals("对不起，库存不足", ShadowToast.getTextOfLatestToast());

        user(100, -1);
        GoodsActivity uncertified = open(1);
        uncertified.buyButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(CertificationActivity.class.getName(), shadowOf(uncertified).getNextStartedActivity().getComponent().getClassName());
        server.settle();
        assertTrue(server.server.orders.isEmpty());

        // a buy that leaves less than one unit's price: a typed quantity still falls back to 1
        user(15, 1);
        GoodsActivity topUp = open(1);
        dialog = buy(topUp, Session.PASSWORD);
        ((TextView) dialog.findViewById(R.id.order_phone)).setText("13912345678");
        dialog.findViewById(R.id.buy).performClick();
        server.settle();
        TextView count = (TextView) buy(topUp, Session.PASSWORD).findViewById(R.id.count);
        count.setText("2");
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void withdrawalNeedsABankAccount() throws Exception {
        user(100, 1);
        ActivityController<GoodsActivity> controller = Robolectric.buildActivity(GoodsActivity.class, new Intent().putExtra("goods_id", 5)).setup();
        server.settle();
        GoodsActivity activity = controller.get();
        Dialog dialog = buy(activity, Session.PASSWORD);
        dialog.findViewById(R.id.buy).performClick();
        assertEquals("请先绑定银行卡", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.order_bank).performClick();
        assertEquals(BankCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Server.User u = server.user(Session.PHONE);
        u.bank = new JSONObject("{status:0,bank_code:'6222020200001234',bank_name:'工商银行'}");
        controller.pause().stop(); // the bank screen covers this one while the account is bound
        ConfigApi.fetchBank(RuntimeEnvironment.getApplication());
        server.settle();
        controller.restart().resume();
        assertEquals("6222020200001234", ((TextView) dialog.findViewById(R.id.order_bank)).getText().toString());
        u.bank = null;
        dialog.findViewById(R.id.buy).performClick();
        server.settle();
        assertEquals(BankCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.server.orders.isEmpty());
        assertEquals(100.0, u.balance, 0.001);
    }
}
