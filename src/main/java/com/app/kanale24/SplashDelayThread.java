/*
 * Opens MainActivity from a background thread after a wait of about three seconds.
 */
package com.app.kanale24;

import android.content.Context;
import android.content.Intent;

final class SplashDelayThread extends Thread {

    final Context cont;

    SplashDelayThread(Context context) {
        cont = context;
    }

    @Override
    public void run() {
        try {
            int i = 0;
            // Sixty 50 ms sleeps make up the 3000 ms; the start in finally runs whether the wait
            // completes or is interrupted.
            while (i < 3000) {
                sleep(50);
                i += 50;
            }
        } catch (InterruptedException e) {
            // an interrupt ends the wait early; the main screen still opens below
        } finally {
            Intent intent = new Intent(cont,
                    MainActivity.class);
            cont.startActivity(intent);
        }
    }
}
