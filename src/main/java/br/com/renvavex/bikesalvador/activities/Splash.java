/*
 * Plays a short bike animation while a background task waits, then fetches a campaign description
 * as JSON and decides whether the next screen is the advertising screen or the login screen. The
 * task is created in onCreate and executed in onStart. Its onPreExecute starts the bike
 * animations, the end of the third bike's animation reveals the logo and credit text, and
 * onPostExecute launches the chosen activity. Any failure, such as a bad URL, no connection or a
 * missing JSON field, leads to LoginActivity. onPause finishes the splash, so it is left once the
 * next screen starts.
 */
package br.com.renvavex.bikesalvador.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.renvavex.bikesalvador.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Splash extends Activity {

	/**
	 * Shared with PublicidadeActivity, which writes the skip flag and campaign id that
	 * onPostExecute reads here.
	 */
	public static final String PREFS_NAME = "PedalaBAPrefs";

	private Animation aninBikeAndarFrente;
	private Animation aninBikeAndarContrario;
	private Animation aninBikeAparecer;
	private Interpolator inter;

	private ImageView imgBk1;
	private ImageView imgBk2;
	private ImageView imgBk3;
	private ImageView imgLogo;
	private TextView  produzidoPor;

	private AsyncTask<Void, Void, JsonObject> at;

	private String idPublicidade;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		imgBk1 = (ImageView) findViewById(R.id.imgBike1_E);
		imgBk2 = (ImageView) findViewById(R.id.imgBike2_E);
		imgBk3 = (ImageView) findViewById(R.id.imgBike3_D);
		
		imgLogo = (ImageView)findViewById(R.id.imgLogo);
		produzidoPor = (TextView)findViewById(R.id.txtCriadoPor);
		
		WindowManager w = ((WindowManager)getSystemService(WINDOW_SERVICE));
	    Display d = w.getDefaultDisplay();
	    int width = d.getWidth();
	    int height = d.getHeight(); 
	    // The intrinsic width of this drawable serves as the bike image width, so the reverse
	    // animation starts fully on screen and ends fully off it.
	    int tamImage = getResources().getDrawable(R.drawable.est_balao_icone).getIntrinsicWidth();
		
		aninBikeAndarFrente = new TranslateAnimation(Animation.ABSOLUTE,
				0, Animation.ABSOLUTE, width, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0);
		// Example: on a 480 px wide display with a 40 px image, bike three moves from x 440 to x
		// -40, while the forward animation moves from 0 to 480.
		aninBikeAndarContrario = new TranslateAnimation(Animation.ABSOLUTE,
				(width-tamImage), Animation.ABSOLUTE, -tamImage,
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);

		inter = new BounceInterpolator();
		
		// Attached to the logo in onAnimationEnd; that method then replaces this field with a
		// shorter fade for the credit text.
		aninBikeAparecer = new AlphaAnimation(.0f, 5.0f);

		// An AsyncTask instance can be executed only once; this one is created once per activity
		// instance and run from onStart.
		at = new OperacaoChamarLogin();

	}

	@Override
	protected void onStart() {
		super.onStart();
		at.execute();		
	}

	private boolean hasInternetConnection() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connMgr
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = connMgr
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		// Devices without a radio of a given type return null for it
		return ((wifi != null && wifi.isAvailable() && wifi.isConnected()) || (mobile != null && mobile
				.isAvailable() && mobile.isConnected()));
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();

		finish();
	}

	@Override
	public void onBackPressed() {
		// Back is ignored, so the splash cannot be dismissed before the task picks the next
		// screen.
		return;
	}

	public class OperacaoChamarLogin extends AsyncTask<Void, Void, JsonObject>
			implements Animation.AnimationListener {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			imgLogo.setVisibility(View.INVISIBLE);
			produzidoPor.setVisibility(View.INVISIBLE);
			

			aninBikeAndarFrente.setDuration(3000);
			aninBikeAndarContrario.setDuration(3000);
			aninBikeAparecer.setDuration(3500);

			// Only the reverse animation has the listener, so onAnimationEnd runs once, when bike
			// three stops after 3000 ms. The two forward bikes share one animation object and move
			// together.
			aninBikeAndarContrario.setAnimationListener(this);

			imgBk1.setAnimation(aninBikeAndarFrente);
			imgBk2.setAnimation(aninBikeAndarFrente);
			imgBk3.setAnimation(aninBikeAndarContrario);

			aninBikeAndarFrente.start();
			aninBikeAndarContrario.start();

		}

		@Override
		protected JsonObject doInBackground(Void... v) {

			JsonObject ji = null;

			try {

				// The 4300 ms pause outlasts the 3000 ms bike run, leaving time for the logo fade
				// before the next screen opens.
				Thread.sleep(4300);

				// The bikesalvador.campanha system property can override the campaign address;
				// otherwise the built-in default is used.
				String sURL = System.getProperty("bikesalvador.campanha", "http://apps.example/campaign/samba_ba/");

				URL url = null;
				try {
					url = new URL(sURL);
				} catch (MalformedURLException e) {
					e.printStackTrace();
					return ji;
				}

				// Without a connection the request is skipped and null is returned, which sends
				// the user to login.
				if (hasInternetConnection()) {

					HttpURLConnection request = (HttpURLConnection) url
							.openConnection();
					request.connect();

					JsonParser jp = new JsonParser();
					JsonElement root = jp.parse(new InputStreamReader(
							(InputStream) request.getContent()));

					// The root is read as an object whose campanhaId, urlCampanha and urlClick
					// fields onPostExecute reads.
					ji = root.getAsJsonObject();
					request.disconnect();
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return ji;

		}

		@Override
		protected void onPostExecute(JsonObject json) {
			Intent it = null;

			if (json == null) {
				it = new Intent(Splash.this, LoginActivity.class);
			} else {
				try {
					// If a field is missing, json.get returns null and this call throws; the catch
					// below turns that, like any other failure here, into the login route.
					idPublicidade = json.get("campanhaId").getAsString();

					// When the task has been cancelled, it stays null and the fallback below opens
					// login.
					if (!isCancelled()) {

						if (hasInternetConnection()) {
							
							SharedPreferences prefs = getSharedPreferences(
									PREFS_NAME, MODE_PRIVATE);

							boolean pularPublicidade = prefs.getBoolean(
									"pularPublicidade", false);

							String publicidadeSalva = prefs.getString(
									"publicidade", "");

							// Example: with pularPublicidade true and stored id "7", a campaign id
							// "7" goes straight to login, while "8" shows the ad again.
							if (pularPublicidade
									&& publicidadeSalva.equals(idPublicidade)) {
								it = new Intent(Splash.this, LoginActivity.class);

							} else {
								String urlPublicidade = json.get("urlCampanha").getAsString();
								String urlClick = json.get("urlClick").getAsString();
	
								it = new Intent(Splash.this, PublicidadeActivity.class);
	
								it.putExtra("idPublicidade", idPublicidade);
								it.putExtra("urlPublicidade", urlPublicidade);
								it.putExtra("urlClickPublicidade", urlClick);
							}
						} else {
							it = new Intent(Splash.this, LoginActivity.class);
						}
					}
				} catch (Exception e) {
					it = new Intent(Splash.this, LoginActivity.class);
					e.printStackTrace();
				} 
			}

			if (it == null) {
				it = new Intent(Splash.this, LoginActivity.class);
			}

			startActivity(it);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Once bike three stops, hides the bikes, then shows the logo with the original fade
			// object and the credit text with the new 0 to 0.5 fade.
			imgBk1.setAlpha(0);
			imgBk2.setAlpha(0);
			imgBk3.setVisibility(View.INVISIBLE);
			
			imgLogo.setVisibility(View.VISIBLE);
			imgLogo.setAnimation(aninBikeAparecer);
			
			aninBikeAparecer = new AlphaAnimation(.0f, 0.5f);
			aninBikeAparecer.setDuration(1000);
			
			produzidoPor.setVisibility(View.VISIBLE);			
			produzidoPor.setAnimation(aninBikeAparecer);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

	}

}
