/*
 * Walks the app's startup as a test. It starts GatewayStub, builds the launcher activity and
 * prints the visible texts of each screen. It then waits for that screen to start another activity
 * and builds the next one from the started intent. The loop ends, and says so, when a screen
 * starts nothing within about six seconds.
 */
package br.com.renvavex.bikesalvador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gateway.GatewayStub;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (README): runs the app in Robolectric from the manifest's launcher, against the stand-ins on
 * loopback, and prints each screen that the app opens by itself, until one waits for the user.
 */
public class AppStart extends AppTest {

	@Test
	public void iniciar() throws Exception {
		System.out.println("Stand-ins on " + GatewayStub.iniciar());
		Activity tela = iniciarPeloLauncher();
		while (tela != null) {
			StringBuilder textos = new StringBuilder();
			textos(tela.getWindow().getDecorView(), textos);
			System.out.println("Screen " + tela.getClass().getSimpleName() + ":" + textos);
			Intent proxima = null;
			// 120 rounds of 50 ms give each screen about six seconds. Idling the main looper each
			// round lets posted work and background task results run before checking for a started
			// activity.
			for (int i = 0; i < 120 && proxima == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
				proxima = shadowOf(tela).getNextStartedActivity();
			}
			// The next screen is built with the very intent that was started, so its extras reach
			// it as they would on a device.
			tela = proxima == null ? null : Robolectric.buildActivity(
					Class.forName(proxima.getComponent().getClassName()).asSubclass(Activity.class), proxima).setup().get();
			if (proxima != null)
				System.out.println("  opens " + proxima.toUri(0));
		}
		System.out.println("The last screen waits for the user.");
	}

	private static void textos(View v, StringBuilder saida) {
		// Invisible and gone views are skipped together with their whole subtree, so only what the
		// user could see is printed.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			saida.append(" [").append(((TextView) v).getText()).append(']');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				textos(((ViewGroup) v).getChildAt(i), saida);
	}
}
