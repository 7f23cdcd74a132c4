package com.app.kanale24;

class ExitPlayerCallback implements b.a.a.l.SingleButtonCallback {
    final brfil webActivity;
    
    ExitPlayerCallback(brfil activity) {
        this.webActivity = activity;
    }
    
    @Override public void a(b.a.a.l dialog, b.a.a.c_2 action) {
        this.webActivity.webView.destroy();
        this.webActivity.webView.loadUrl("");
        this.webActivity.finish();
    }
}
