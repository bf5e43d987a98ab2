/*
 * Handles messages on this handler's thread. When what equals SmsObserver.MSG_SMS_CODE, it copies
 * the code carried in obj into the activity's code field; other message types are ignored.
 */
package com.minelor.activity;

import android.os.Handler;
import android.os.Message;

import com.minelor.util.SmsObserver;

class RegisterMessageHandler extends Handler {
    final Reg2Activity activity;

    RegisterMessageHandler(Reg2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if(message.what == SmsObserver.MSG_SMS_CODE) {
            // The sender must put the code as a String in obj, or this cast throws.
            String code = (String)message.obj;
            this.activity.codeEdit.setText(code);
        }

    }
}
