/*
 * Tests login against GatewayStub. A wrong password shows the gateway's message, and the right one
 * opens the tab bar with the user's id. The terms and more-info screens close the login when they
 * return closeApp. The gateway refuses a request whose checksum doesn't match. Finally, a user's
 * message list is shown and opened, then shortened after a delete.
 */
package br.com.renvavex.bikesalvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import br.com.renvavex.bikesalvador.activities.LoginActivity;
import br.com.renvavex.bikesalvador.activities.MaisInfoActivity;
import br.com.renvavex.bikesalvador.activities.MensagemUsuarioActivity;
import br.com.renvavex.bikesalvador.activities.MensagemUsuarioListActivity;
import br.com.renvavex.bikesalvador.activities.TabBarActivity;
import br.com.renvavex.bikesalvador.activities.TermosActivity;
import br.com.renvavex.bikesalvador.basicas.Session;
import br.com.renvavex.bikesalvador.util.ConstantesApp;
import br.com.renvavex.bikesalvador.wsMetodosSambaBA.IniciarSessaoHttp;
import br.com.renvavex.bikesalvador.wsMetodosSambaBA.RecuperaMsgUsuarioHttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

public class LoginTest extends AppTest {

	@Test
	public void entraComUmUsuarioDoArquivoERecusaASenhaErrada() throws Exception {
		// Resetting the flag and the user forces the task to start a new session, so the checks
		// below see fields filled by this login.
		ConstantesApp.isReadConfigSession = false;
		Session.usuario = null;
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

		entrar(login, "71988880001", "errada");
		// No user came back, so the toast shows the gateway's Msg.
		assertEquals("Celular ou senha inválidos", aguardar(ShadowToast::getTextOfLatestToast));
		assertNull(Session.usuario);
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
		// Even a refused login has started the session, so its configuration sits in
		// HashMapConfigSession and in the matching Session fields.
		assertTrue(ConstantesApp.HashMapConfigSession.get("sessioId").length() > 0);
		assertEquals(50, Session.tempoAlarmeEmMinutos);
		assertTrue(Session.permitirCompra);

		// The same activity is reused, and the session is already read, so this try only
		// authenticates.
		entrar(login, "71988880001", "pedal123");
		Intent it = aguardar(() -> shadowOf(login).getNextStartedActivity());
		assertEquals(TabBarActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("1001", Session.usuario.getGId());
	}

	@Test
	public void termosEMaisInfoAbertosDoLoginFecham() {
		for (int botao : new int[] { R.id.btTermos, R.id.btMaisInfo }) {
			Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			login.findViewById(botao).performClick();
			// Reading the next started activity for result shows that both buttons use
			// startActivityForResult.
			Intent it = shadowOf(login).getNextStartedActivityForResult().intent;
			assertEquals(botao == R.id.btTermos ? TermosActivity.class.getName() : MaisInfoActivity.class.getName(),
					it.getComponent().getClassName());

			// A result without data must leave the login open; only closeApp "1" finishes it.
			shadowOf(login).receiveResult(it, Activity.RESULT_CANCELED, null);
			assertFalse(login.isFinishing());
			shadowOf(login).receiveResult(it, Activity.RESULT_OK, new Intent().putExtra("closeApp", "1"));
			assertTrue(login.isFinishing());
		}
	}

	@Test
	public void gatewayRecusaChecksumQueNaoConfere() throws Exception {
		// The session is started first, as LoginActivity does, before the authenticate parameters
		// are built.
		new IniciarSessaoHttp();
		// These are the same parameters Autenticar posts, built by ConstantesApp.
		String assinada = ConstantesApp.getUrlAutenticarUsuario("71988880001", "pedal123");
		assertTrue(post(assinada).contains("\"codigo\":\"0\""));
		// BCrypt reads only a secret's first 72 bytes, so the change is made at the start of the query
		assertTrue(post(assinada.replace("appId=39", "appId=38")).contains("Checksum inválido"));
	}

	/**
	 * Posts the body directly with java.net.http instead of HttpWs, so the raw reply text can be
	 * checked.
	 */
	private static String post(String corpo) throws Exception {
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(ConstantesApp.getUrlRequests()))
				.POST(HttpRequest.BodyPublishers.ofString(corpo)).build(), HttpResponse.BodyHandlers.ofString()).body();
	}

	@Test
	public void listaLeEExcluiAsMensagensDoUsuario() throws Exception {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Logging in fills Session with the user and msgList before the tab bar opens, and the
		// list screen is built only after that.
		entrar(login, "71988880002", "bike456");
		aguardar(() -> shadowOf(login).getNextStartedActivity());

		Activity lista = Robolectric.buildActivity(MensagemUsuarioListActivity.class).setup().get();
		ListView lv = (ListView) lista.findViewById(R.id.lvMsgusuario);
		// The list shows the two messages of user 1002 in the order the gateway sent them.
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("A estação Farol da Barra está em manutenção.", texto(lv, 0));
		assertEquals("Seu passe vence amanhã.", texto(lv, 1));

		// Position 1 is the second message, which the message screen should show in full.
		shadowOf(lv).performItemClick(1);
		Intent it = shadowOf(lista).getNextStartedActivityForResult().intent;
		Activity msg = Robolectric.buildActivity(MensagemUsuarioActivity.class, it).setup().get();
		assertEquals("Seu passe vence amanhã.", ((TextView) msg.findViewById(R.id.tvMsgUsuario)).getText().toString());

		// Excluir deletes the message at the gateway and finishes the screen, which may take a
		// while, so the test waits for isFinishing.
		msg.findViewById(R.id.btExcluir).performClick();
		aguardar(msg::isFinishing);
		// The message screen returns result code 2 after a delete.
		assertEquals(2, shadowOf(msg).getResultCode());
		// A fresh fetch shows that the delete reached the gateway.
		assertEquals(1, new RecuperaMsgUsuarioHttp("1002").getMensagens().size());

		// The list's adapter still holds two rows until the message screen's result reaches the
		// list, which must then drop that message.
		shadowOf(lista).receiveResult(it, 2, shadowOf(msg).getResultIntent());
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("A estação Farol da Barra está em manutenção.", texto(lv, 0));
	}

	private static String texto(ListView lv, int posicao) {
		// Builds the row with no view to reuse; MensagensUsuarioListAdapter returns a TextView.
		return ((TextView) lv.getAdapter().getView(posicao, null, lv)).getText().toString();
	}
}
