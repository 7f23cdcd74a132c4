/*
 * Forwards every click on the view it is registered on to the held Test's downloadToken().
 */
package com.app.kanale24;

import android.view.View;

class DownloadTokenClickListener implements View.OnClickListener {
    final Test test;

    DownloadTokenClickListener(Test test) {
        this.test = test;
    }

    @Override
    public void onClick(View view) {
        test.downloadToken();
    }
}
