package com.app.kanale24;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final Test test;

    RetryClickListener(Test test) {
        this.test = test;
    }

    @Override
    public void onClick(View view) {
        test.downloadToken();
    }
}
