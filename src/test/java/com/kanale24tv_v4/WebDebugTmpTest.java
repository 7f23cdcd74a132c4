package com.kanale24tv_v4;

import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.webkit.WebView;
import com.app.kanale24.brweb;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebDebugTmpTest {
    @Test
    public void menu() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), brweb.class).putExtra("url", "http://127.0.0.1:8624/pages/x.html");
        brweb activity = Robolectric.buildActivity(brweb.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webView1_webeb);
        boolean r = shadowOf(activity).clickMenuItem(R.id.refresh_web);
        System.out.println("DBG clicked=" + r + " reload=" + shadowOf(web).getReloadInvocations() + " web=" + web);
        web.reload();
        System.out.println("DBG reload2=" + shadowOf(web).getReloadInvocations());
    }
}
