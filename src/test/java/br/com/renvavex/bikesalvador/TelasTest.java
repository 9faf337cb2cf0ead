/*
 * Tests the screens reached from login. It checks the tab bar's four tabs with their labels, icons
 * and content activities. It also checks the terms and more-info screens, which load their
 * content, switch pages and open contact links, and which return closeApp when the user leaves
 * with Sair.
 */
package br.com.renvavex.bikesalvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewFlipper;

import br.com.renvavex.bikesalvador.activities.CadastroAlterarActivity;
import br.com.renvavex.bikesalvador.activities.EstacoesActivity;
import br.com.renvavex.bikesalvador.activities.MaisInfoActivity;
import br.com.renvavex.bikesalvador.activities.MensagemUsuarioListActivity;
import br.com.renvavex.bikesalvador.activities.MeusPassesActivity;
import br.com.renvavex.bikesalvador.activities.TabBarActivity;
import br.com.renvavex.bikesalvador.activities.TermosActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTabHost;

public class TelasTest extends AppTest {

	@Test
	public void tabBarMostraQuatroAbas() {
		// ComprouPasse is passed in so the test can check it is handed on to the Meus Passes tab.
		TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class,
				new Intent().putExtra("ComprouPasse", true)).setup().get();
		ShadowTabHost host = shadowOf(tabs.getTabHost());
		// Each row holds the tab tag, label, icon resource and the activity the tab opens; the
		// tags are used exactly as the app sets them.
		Object[][] abas = { { "meusPasses", "Meus Passes", R.drawable.tab_ico01, MeusPassesActivity.class },
				{ "estacoes", "Estações", R.drawable.tab_ico02, EstacoesActivity.class },
				{ "Cadastro", "Perfil", R.drawable.tab_ico03, CadastroAlterarActivity.class },
				{ "CaixaEentrada", "Mensagens", R.drawable.tab_ico04_sem_msg, MensagemUsuarioListActivity.class } };
		for (Object[] aba : abas) {
			TabHost.TabSpec spec = host.getSpecByTag((String) aba[0]);
			// The indicator is a view holding ivTab and tvTab, as TabItemWidget builds it.
			View indicador = shadowOf(spec).getIndicatorAsView();
			assertEquals(aba[1], ((TextView) indicador.findViewById(R.id.tvTab)).getText().toString());
			ImageView icone = (ImageView) indicador.findViewById(R.id.ivTab);
			// The icon is checked by the drawable resource it was created from.
			assertEquals(aba[2], shadowOf(icone.getDrawable()).getCreatedFromResId());
			// Each tab's content is an intent naming its activity, so the class name is checked
			// instead of a built screen.
			assertEquals(((Class<?>) aba[3]).getName(), shadowOf(spec).getContentAsIntent().getComponent().getClassName());
		}
		assertTrue(shadowOf(host.getSpecByTag("meusPasses")).getContentAsIntent().getBooleanExtra("ComprouPasse", false));
	}

	/**
	 * Sair must finish the screen with RESULT_OK and closeApp "1", which in turn makes
	 * LoginActivity finish.
	 */
	private static void sairDevolveCloseApp(Activity tela) {
		tela.findViewById(R.id.btSair).performClick();
		assertTrue(tela.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(tela).getResultCode());
		assertEquals("1", shadowOf(tela).getResultIntent().getStringExtra("closeApp"));
	}

	@Test
	public void termosCarregaAPaginaESai() {
		Activity termos = Robolectric.buildActivity(TermosActivity.class).setup().get();
		// The terms page is loaded from a fixed address into the WebView as soon as the screen is
		// set up.
		assertEquals("http://apps.example/samba_ba_termo/", shadowOf((WebView) termos.findViewById(R.id.wv)).getLastLoadedUrl());
		sairDevolveCloseApp(termos);
	}

	@Test
	public void maisInfoMostraVersaoAlternaPaginasEAbreContatos() {
		Activity info = Robolectric.buildActivity(MaisInfoActivity.class).setup().get();
		// The version text is checked exactly as shown.
		assertEquals("1.0", ((TextView) info.findViewById(R.id.textViewVersion)).getText().toString());

		ViewFlipper vf = (ViewFlipper) info.findViewById(R.id.vf);
		// The two radio buttons switch the flipper: Sobre o aplicativo shows child 1, and Sobre o
		// projeto goes back to child 0.
		info.findViewById(R.id.rdSobreAplicativo).performClick();
		assertEquals(1, vf.getDisplayedChild());
		info.findViewById(R.id.rdSobreProjeto).performClick();
		assertEquals(0, vf.getDisplayedChild());

		// Each contact button should start ACTION_VIEW with its own URI. The rows cover the site,
		// email, telephone and two social links.
		Object[][] contatos = { { R.id.btSite, "http://www.example.com" }, { R.id.btEmail, "mailto:sac@example.com" },
				{ R.id.btTelefone, "tel:07100000000" }, { R.id.btLinkF, "http://www.facebook.com/exampleorg" },
				{ R.id.btLinkT, "http://twitter.com/exampleorg" } };
		for (Object[] contato : contatos) {
			info.findViewById((Integer) contato[0]).performClick();
			// getNextStartedActivity consumes each intent, so each round of the loop sees only its
			// own click.
			Intent it = shadowOf(info).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, it.getAction());
			assertEquals(Uri.parse((String) contato[1]), it.getData());
		}
		sairDevolveCloseApp(info);
	}
}
