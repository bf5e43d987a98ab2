/*
 * Shows the first of five guide layouts and wires its next button to one shared listener kept in a
 * field.
 */
package com.minelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.minelor.huaping.R;

public class YinDaoActivity extends Activity {

    int[] layoutIds = {R.layout.yindao1, R.layout.yindao2, R.layout.yindao3, R.layout.yindao4, R.layout.course5};
    /**
     * Index into layoutIds of the layout currently shown; it starts at the first entry.
     */
    int index = 0;
    ImageView nextButton;
    View.OnClickListener nextClickListener = new NextPageClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutIds[index]);
        bindNextButton();
    }

    /**
     * Looks up the next button in the current layout, so it must run after every setContentView. A
     * layout without R.id.next makes the lookup return null, and the setOnClickListener call below
     * then throws.
     */
    final void bindNextButton() {
        nextButton = (ImageView) findViewById(R.id.next);
        nextButton.setOnClickListener(nextClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
