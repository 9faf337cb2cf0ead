/*
 * Shows an advertising campaign page in a WebView before the login screen, using the campaign id
 * and URLs that Splash puts in the intent. Every exit leads to LoginActivity, and onPause finishes
 * this activity, so it never stays on the back stack. Choosing not to show it again stores the
 * campaign id in the preferences file Splash reads, so only that campaign is skipped on later
 * launches.
 */
package br.com.renvavex.bikesalvador.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import br.com.renvavex.bikesalvador.R;

public class PublicidadeActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Must match Splash.PREFS_NAME, since both activities use the pularPublicidade and publicidade
	 * keys in this file.
	 */
	public static final String PREFS_NAME = "PedalaBAPrefs";

	private WebView webViewPublicidade; 

	private String idPublicidade;
	private String urlPublicidade;
	private String urlClickPublicidade;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publicidade);

		webViewPublicidade = (WebView) findViewById(R.id.webview);
		Button btnWebView = (Button) findViewById(R.id.btnWebView);
		Button btnNaoMostrarMais = (Button) findViewById(R.id.btNaoMostrarMais);
		Button btnIrParaLogin = (Button) findViewById(R.id.btIrParaLogin);

		btnIrParaLogin.setOnClickListener(this);
		btnNaoMostrarMais.setOnClickListener(this);
		btnWebView.setOnClickListener(this);

		idPublicidade = getIntent().getStringExtra(
				"idPublicidade");
		urlPublicidade = getIntent().getStringExtra(
				"urlPublicidade");
		urlClickPublicidade = getIntent().getStringExtra(
				"urlClickPublicidade");

		Activity activity = this;

		webViewPublicidade.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// Activities and WebViews measure progress with different
				// scales.
				activity.setProgress(progress * 1000);
			}
		});

		webViewPublicidade.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// A load failure only shows a toast; the buttons keep working.
				Toast.makeText(activity, "Oh no! " + description,
						Toast.LENGTH_SHORT).show();
			}
		});

		webViewPublicidade.loadUrl(urlPublicidade);

	}

	@Override
	protected void onPause() {
		super.onPause();

		finish();
	}

	@Override
	public void onBackPressed() {
		// Back opens login instead of closing; the onPause that follows then finishes this screen.
		Intent it = new Intent(this, LoginActivity.class);
		startActivity(it);
	}

	@Override
	public void onClick(View v) {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME,
				MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();

		Intent itLogin = new Intent(this, LoginActivity.class);

		switch (v.getId()) {
		case R.id.btnWebView:
			// An empty click URL makes the banner button do nothing. Otherwise the link opens in
			// an external viewer, and starting that viewer pauses, and therefore finishes, this
			// screen.
			if (!urlClickPublicidade.equals("")) {
				Uri uri = Uri.parse(urlClickPublicidade);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
			break;
		case R.id.btIrParaLogin:
			startActivity(itLogin);
			break;
		case R.id.btNaoMostrarMais:
			// Both keys are saved together. Splash skips the ad only when the flag is set and the
			// stored id equals the campaign id it receives, so a campaign with a new id is shown
			// again.
			edit.putBoolean("pularPublicidade", true);
			edit.putString("publicidade", idPublicidade);
			edit.commit();
			startActivity(itLogin);
			break;
		}
	}

}
