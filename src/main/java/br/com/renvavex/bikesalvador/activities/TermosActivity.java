/*
 * Shows the terms of use page in a WebView with JavaScript and plugins enabled, and records
 * tracker session and view events like the other screens. Leaving through onSairClicked returns
 * RESULT_OK with closeApp "1" to the caller, the same result MaisInfoActivity sends.
 */
package br.com.renvavex.bikesalvador.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import br.com.renvavex.bikesalvador.R;
import br.com.renvavex.bikesalvador.basicas.Session;

public class TermosActivity extends Activity {
	 
	@Override
	public void onCreate(Bundle sis) {
		super.onCreate(sis);
		setContentView(R.layout.termos);
		

		WebView wv = (WebView) findViewById(R.id.wv);
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginsEnabled(true);
        wv.loadUrl("http://apps.example/samba_ba_termo/");
	}

    @Override
    protected void onStart() {
        super.onStart();
        Session.tracker.setStartSession(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Session.tracker.trackView("TermoDeUso");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Session.tracker.setStartSession(false);
    }

  public void onSairClicked(View v) {
      // Builds the same closeApp result as MaisInfoActivity; onBackPressed then finishes this
      // activity and delivers it.
      Intent intent = new Intent();
      intent.putExtra("closeApp", "1");
      setResult(Activity.RESULT_OK, intent);
      onBackPressed();
 }
	
	
}
