/*
 * Launches the main activity under Robolectric with a fake WebView provider and checks that its
 * bridge's WebView loaded the local origin.
 */
package com.talralor.juguetes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainActivityTest {
  @Test
  public void startsBridgeOnBundledWebContent() throws Exception {
    PackageInfo webView = new PackageInfo();
    webView.packageName = "com.android.webview";
    webView.versionName = "140";
    // Set before activity setup so that activity creation sees this as the current WebView
    // package.
    ShadowWebView.setCurrentWebViewPackage(webView);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Throws, failing the test, if the bundled page is missing from assets.
    activity.getAssets().open("public/index.html");
    assertEquals("https://localhost", shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
  }
}
