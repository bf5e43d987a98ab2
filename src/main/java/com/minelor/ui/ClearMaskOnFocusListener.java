/*
 * Empties the host fragment's number field when it gains focus while the text contains an
 * asterisk.
 */
package com.minelor.ui;

import android.view.View;

class ClearMaskOnFocusListener implements View.OnFocusChangeListener{
        final CertificationFragment host;

        ClearMaskOnFocusListener(CertificationFragment host){
            this.host = host;
        }

        @Override
        public void onFocusChange(View view, boolean b){
            // Only gaining focus acts; losing focus leaves the text as it is.
            if(b){
                if(host.numberInput.getText().toString().contains("*")){
                    host.numberInput.setText("");
                }
            }
        }
    }
