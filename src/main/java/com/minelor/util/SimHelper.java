/*
 * Reads SIM details through TelephonyManager and turns subscriber IDs into carrier names, for
 * dual-SIM phones as well as single-SIM ones. getSimOperator asks getActiveSimInfo for a dual-SIM
 * snapshot. That snapshot prefers the MSimTelephonyManager service and falls back to the Gemini
 * methods, both reached by reflection because they are not public SDK calls. When one of them
 * works, both slots' IDs are mapped and joined with a pipe. Otherwise, the single subscriber ID
 * from the standard manager is mapped.
 */
package com.minelor.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * SIM信息帮助类
 */
public class SimHelper {

    /**
     * Set only by the single-SIM branch of getSimOperator; the dual-SIM paths never write it.
     */
    private String subscriberId; // 用户ID
    Context context;
    private TelephonyManager telephonyManager; // 电话信息管理

    /**
     * 根据系统信息创建 telephonymanager对象
     *
     * @param context
     */
    public SimHelper(Context context) {
        telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        this.context = context;
    }

    /**
     * 获取本机号码
     *
     * @return
     */
    public String getPhoneNumber() {
        return telephonyManager.getLine1Number();
    }

    /**
     * 获得运营商信息
     *
     * @return
     */
    public String getSimOperator() {
        Object simInfo = getActiveSimInfo(context);
        String operatorName;

        // A null result from getActiveSimInfo matches neither instanceof test and falls to the
        // single-SIM branch. Example: slot IDs starting 46001 and null give "中国联通|无服务".
        if (simInfo instanceof GeminiSimInfo) {
            GeminiSimInfo geminiSim = (GeminiSimInfo) simInfo;
            operatorName = mapOperatorName(geminiSim.getImsi1())
                    + "|"
                    + mapOperatorName(geminiSim.getImsi2());
        } else if (simInfo instanceof MSimInfo) {
            MSimInfo msim = (MSimInfo) simInfo;
            operatorName = mapOperatorName(msim.getImsi1()) + "|"
                    + mapOperatorName(msim.getImsi2());
        } else {
            subscriberId = telephonyManager.getSubscriberId();
            operatorName = mapOperatorName(subscriberId);
        }
        return operatorName;
    }

    /**
     * SIM卡的运营商字符串转换为更直观的字符串
     *
     * @param SO
     * @return
     */
    public String mapOperatorName(String SO) {
        // Matching is by string prefix, so a full subscriber ID and a bare five-digit code with
        // the same start give the same name. Null, empty and any unlisted prefix all give the
        // no-service text.
        if (SO == null)
            return "无服务";
        if (SO.startsWith("46000") || SO.startsWith("46002")
                || SO.startsWith("46004") || SO.startsWith("46007")
                || SO.startsWith("46008"))
            return "中国移动";
        else if (SO.startsWith("46001") || SO.startsWith("46006")
                || SO.startsWith("46009"))
            return "中国联通";
        else if (SO.startsWith("46003") || SO.startsWith("46005")
                || SO.startsWith("46011"))
            return "中国电信";
        else
            return "无服务";
    }

    /**
     * 获得SIM信息
     *
     * @param context
     * @return
     */
    public static GeminiSimInfo getDualSimInfo(Context context) {
        GeminiSimInfo simInfo = new GeminiSimInfo();
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // If the internal Phone class or its slot fields are absent, the exception sends the
            // method to the unavailable result.
            Class<?> cx = Class
                    .forName("com.android.internal.telephony.Phone");
            Field fieldSIM1 = cx.getField("GEMINI_SIM_1");
            fieldSIM1.setAccessible(true);
            simInfo.setSimId1((int) fieldSIM1.get(null));

            Field fieldSIM2 = cx.getField("GEMINI_SIM_2");
            fieldSIM2.setAccessible(true);
            simInfo.setSimId2((int) fieldSIM2.get(null));
            // Get the subscriber IDs
            Method getSimId = TelephonyManager.class.getDeclaredMethod(
                    "getSubscriberIdGemini", int.class);
            String sim1Id = (String) getSimId.invoke(tm, simInfo.getSimId1());
            String sim2Id = (String) getSimId.invoke(tm, simInfo.getSimId2());
            simInfo.setImsi1(sim1Id);
            simInfo.setImsi2(sim2Id);
            // Get the device IDs
            Method getDeviceId = TelephonyManager.class.getDeclaredMethod(
                    "getDeviceIdGemini", int.class);
            String imei1 = (String) getDeviceId.invoke(tm, simInfo.getSimId1());
            String imei2 = (String) getDeviceId.invoke(tm, simInfo.getSimId2());
            simInfo.setImei1(imei1);
            simInfo.setImei2(imei2);

            // Get the phone type of each slot
            Method getDataState = TelephonyManager.class.getDeclaredMethod(
                    "getPhoneTypeGemini", int.class);
            int i1DataState = (Integer) getDataState.invoke(tm, simInfo.getSimId1());
            int i2DataState = (Integer) getDataState.invoke(tm, simInfo.getSimId2());
            simInfo.setPhoneType1(i1DataState);
            simInfo.setPhoneType2(i2DataState);

            // Use whichever subscriber ID is present as the default
            if (TextUtils.isEmpty(simInfo.getImsi1())
                    && !TextUtils.isEmpty(simInfo.getImsi2()))
                simInfo.setDefaultImsi(simInfo.getImsi2());
            if (TextUtils.isEmpty(simInfo.getImsi2())
                    && !TextUtils.isEmpty(simInfo.getImsi1()))
                simInfo.setDefaultImsi(simInfo.getImsi1());
        } catch (Exception e) {
            simInfo.setAvailable(false);
            return simInfo;
        }

        simInfo.setAvailable(true);
        return simInfo;
    }

    /**
     * 获取卡信息
     *
     * @param context
     * @return
     */
    public Object getActiveSimInfo(Context context) {
        // Both probes always run, so the Gemini reflection is attempted even when the MSim result
        // will be chosen.
        MSimInfo mMultiSimInfo = getMultiSimInfo(context);
        GeminiSimInfo mDualSimInfo = getDualSimInfo(context);
        boolean multiAvailable = mMultiSimInfo.isAvailable();
        boolean dualAvailable = mDualSimInfo.isAvailable();

        // The MSim result takes priority and is returned whenever its flag is set, even if the
        // Gemini probe also succeeded. Null means neither worked, and getSimOperator then falls
        // back to the single-SIM path.
        if (!multiAvailable) {
            if (dualAvailable) {
                // Get dualSim card info and return
                return mDualSimInfo;
            }
            // Neither dual SIM API is available
            return null;
        }
        // Get multiSim card info and return
        return mMultiSimInfo;
    }

    /**
     * 获得卡的数量以及各种信息
     *
     * @param context
     * @return
     */
    public static MSimInfo getMultiSimInfo(Context context) {
        MSimInfo simInfo = new MSimInfo();
        // Slot numbers are fixed at 0 and 1 here, whereas the Gemini path reads them from platform
        // constants.
        simInfo.setSimId1(0);
        simInfo.setSimId2(1);
        // Any failure, such as the class being absent, is caught here. The partly filled object is
        // then returned marked unavailable rather than the method throwing.
        try {
            Class<?> cx = Class.forName("android.telephony.MSimTelephonyManager");
            Object obj = context.getSystemService("phone_msim");
            Method getsubid = cx.getMethod("getDeviceId", int.class);
            Method getsimid = cx.getMethod("getSubscriberId", int.class);

            String imei1 = (String) getsubid.invoke(obj, simInfo.getSimId1());
            String imei2 = (String) getsubid.invoke(obj, simInfo.getSimId2());
            simInfo.setImei1(imei1);
            simInfo.setImei2(imei2);

            // Get the subscriber IDs
            String sim1Id = (String) getsimid.invoke(obj, simInfo.getSimId1());
            String sim2Id = (String) getsimid.invoke(obj, simInfo.getSimId2());
            simInfo.setImsi1(sim1Id);
            simInfo.setImsi2(sim2Id);

        } catch (Exception e) {
            e.printStackTrace();
            simInfo.setAvailable(false);
        }
        return simInfo;
    }
}
