/*
 * Base class for the app's Robolectric tests. It starts GatewayStub before each test class and
 * offers helpers to launch the launcher activity, type a login and wait for work done on other
 * threads.
 */
package br.com.renvavex.bikesalvador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import gateway.GatewayStub;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

/** Runs the app in Robolectric against the gateway stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void iniciarGateway() throws Exception {
		// Runs once before the tests of each subclass.
		GatewayStub.iniciar();
	}

	/** Starts the activity that the manifest names as the launcher, as Android does. */
	protected static Activity iniciarPeloLauncher() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		// Resolving ACTION_MAIN with CATEGORY_LAUNCHER inside this package finds the activity the
		// manifest marks as launcher, so the tests follow any change of entry screen.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		String nome = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(nome).asSubclass(Activity.class), main).setup().get();
	}

	/** Types the celular and senha and taps Entrar. */
	protected static void entrar(Activity login, String celular, String senha) {
		((EditText) login.findViewById(R.id.edtCelular)).setText(celular);
		((EditText) login.findViewById(R.id.edtSenha)).setText(senha);
		// The click runs the button's handler, which in LoginActivity starts the Autenticar task.
		login.findViewById(R.id.btEntrar).performClick();
	}

	/** Runs the main looper until the condition gives a value (not false), for at most fifteen seconds. */
	protected static <T> T aguardar(Supplier<T> condicao) throws InterruptedException {
		// 300 rounds of 50 ms make the fifteen seconds. The looper is idled before each check, so
		// results posted from background threads reach the main thread.
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T valor = condicao.get();
			// Both null and Boolean.FALSE count as not ready, so the supplier may return either an
			// object or a boolean.
			if (valor != null && !Boolean.FALSE.equals(valor))
				return valor;
			Thread.sleep(50);
		}
		// Fails the test once the time limit is reached.
		throw new AssertionError("nada aconteceu em 15 s");
	}
}
