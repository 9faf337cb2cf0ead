/*
 * Tests the launch flow. The splash screen opens the campaign screen with the campaign's id and
 * addresses, or goes straight to login when the user skipped that campaign or the campaign server
 * can't be reached. PublicidadeActivity is then tested alone. It loads the banner, opens the click
 * address with ACTION_VIEW, and goes to login from its button or from back. It also remembers the
 * campaign once Não mostrar mais is tapped.
 */
package br.com.renvavex.bikesalvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import br.com.renvavex.bikesalvador.activities.LoginActivity;
import br.com.renvavex.bikesalvador.activities.PublicidadeActivity;
import br.com.renvavex.bikesalvador.basicas.Session;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LancamentoTest extends AppTest {

	/**
	 * Waits until the activity starts another one and returns that activity's class name; aguardar
	 * fails the test after fifteen seconds.
	 */
	private static String proximaTela(Activity a) throws InterruptedException {
		return aguardar(() -> shadowOf(a).getNextStartedActivity()).getComponent().getClassName();
	}

	@Test
	public void splashAbreAPublicidadeDaCampanha() throws Exception {
		Activity splash = iniciarPeloLauncher();
		// These Session values must already be set up once the splash has been created.
		assertNotNull(Session.tracker);
		assertNotNull(Session.getMyContext());
		// the bikes' animation has run: the bikes are gone and the logo and credits show
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.imgBike3_D).getVisibility());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.imgLogo).getVisibility());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.txtCriadoPor).getVisibility());

		// The splash starts the next screen only after its own timing and request, so the test
		// waits instead of checking at once.
		Intent it = aguardar(() -> shadowOf(splash).getNextStartedActivity());
		assertEquals(PublicidadeActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("7", it.getStringExtra("idPublicidade"));
		assertEquals("http://apps.example/campaign/samba_ba/banner.html", it.getStringExtra("urlPublicidade"));
		assertEquals("http://www.example.com/campanha/7", it.getStringExtra("urlClickPublicidade"));
	}

	@Test
	public void splashVaiAoLoginComCampanhaPuladaOuSemServidor() throws Exception {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PedalaBAPrefs", Context.MODE_PRIVATE);
		// Saving pularPublicidade with campaign id 7, the id the splash passes on in the test
		// above, must make the splash skip that campaign.
		prefs.edit().putBoolean("pularPublicidade", true).putString("publicidade", "7").commit();
		assertEquals(LoginActivity.class.getName(), proximaTela(iniciarPeloLauncher()));

		// The system property is saved here and put back in finally, so later tests use the usual
		// campaign address.
		String campanha = System.getProperty("bikesalvador.campanha");
		// Points the campaign request at a loopback address expected to refuse the connection, so
		// the splash must fall back to login.
		System.setProperty("bikesalvador.campanha", "http://127.0.0.1:1/");
		try {
			assertEquals(LoginActivity.class.getName(), proximaTela(iniciarPeloLauncher()));
		} finally {
			System.setProperty("bikesalvador.campanha", campanha);
		}
	}

	@Test
	public void publicidadeMostraACampanhaEVaiAoLogin() throws Exception {
		Intent it = new Intent().putExtra("idPublicidade", "7").putExtra("urlPublicidade", "http://apps.example/b.html")
				.putExtra("urlClickPublicidade", "http://www.example.com/c");
		Activity pub = Robolectric.buildActivity(PublicidadeActivity.class, it).setup().get();
		// The banner address from the intent is what the WebView loads.
		assertEquals("http://apps.example/b.html", shadowOf((WebView) pub.findViewById(R.id.webview)).getLastLoadedUrl());

		pub.findViewById(R.id.btnWebView).performClick();
		// The click address opens through ACTION_VIEW with that address as data.
		Intent view = shadowOf(pub).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://www.example.com/c"), view.getData());

		pub.findViewById(R.id.btIrParaLogin).performClick();
		assertEquals(LoginActivity.class.getName(), proximaTela(pub));
		// Going back also leads to login instead of leaving the app.
		pub.onBackPressed();
		assertEquals(LoginActivity.class.getName(), proximaTela(pub));

		SharedPreferences prefs = pub.getSharedPreferences("PedalaBAPrefs", Context.MODE_PRIVATE);
		// No campaign is remembered before Não mostrar mais is tapped.
		assertNull(prefs.getString("publicidade", null));
		pub.findViewById(R.id.btNaoMostrarMais).performClick();
		assertEquals(LoginActivity.class.getName(), proximaTela(pub));
		assertEquals(true, prefs.getBoolean("pularPublicidade", false));
		// The tap stores both the skip flag and the campaign's id, the same values the splash test
		// above relies on.
		assertEquals("7", prefs.getString("publicidade", null));

		// With an empty click address, tapping the banner must start nothing.
		Activity semLink = Robolectric.buildActivity(PublicidadeActivity.class, it.putExtra("urlClickPublicidade", "")).setup().get();
		semLink.findViewById(R.id.btnWebView).performClick();
		assertNull(shadowOf(semLink).getNextStartedActivity());
	}
}
