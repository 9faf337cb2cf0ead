/*
 * Shows the login screen and signs the user in on a background thread. Entrar hands the typed
 * celular and senha to the Autenticar task. That task starts the gateway session if its
 * configuration hasn't been read yet, then authenticates, and for an accepted user loads that
 * user's messages into Session.msgList before returning. Back on the main thread, the task either
 * toasts the gateway's message or stores the user in Session and opens the tab bar. The terms and
 * more-info screens are opened for a result, so a closeApp extra of "1" from them finishes this
 * screen too.
 */
package br.com.renvavex.bikesalvador.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import br.com.renvavex.bikesalvador.R;
import br.com.renvavex.bikesalvador.basicas.Session;
import br.com.renvavex.bikesalvador.util.ConstantesApp;
import br.com.renvavex.bikesalvador.wsMetodosSambaBA.AutenticarUsuarioHttp;
import br.com.renvavex.bikesalvador.wsMetodosSambaBA.IniciarSessaoHttp;
import br.com.renvavex.bikesalvador.wsMetodosSambaBA.RecuperaMsgUsuarioHttp;

public class LoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
	}

	/**
	 * Both fields are read here on the main thread, because the background task must not touch
	 * views.
	 */
	public void onEntrarClicked(View v) {
		new Autenticar().execute(((EditText) findViewById(R.id.edtCelular)).getText().toString(),
				((EditText) findViewById(R.id.edtSenha)).getText().toString());
	}

	public void onTermosClicked(View v) {
		startActivityForResult(new Intent(this, TermosActivity.class), 1);
	}

	public void onMaisInfoClicked(View v) {
		startActivityForResult(new Intent(this, MaisInfoActivity.class), 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result, including a cancel with no data, leaves the login open; the request
		// codes 1 and 2 are not checked.
		if (data != null && "1".equals(data.getStringExtra("closeApp")))
			finish();
	}

	class Autenticar extends AsyncTask<String, Void, AutenticarUsuarioHttp> {
		@Override
		protected AutenticarUsuarioHttp doInBackground(String... params) {
			// IniciarSessaoHttp sets the flag only when the gateway accepts, so a failed session
			// start is tried again on the next tap of Entrar.
			if (!ConstantesApp.isReadConfigSession)
				new IniciarSessaoHttp();
			AutenticarUsuarioHttp au = new AutenticarUsuarioHttp(params[0], params[1]);
			// Messages are loaded here, before the tab bar opens, so they are already in Session
			// when the message list reads them.
			if (au.getUsuario() != null)
				Session.msgList = new RecuperaMsgUsuarioHttp(au.getUsuario().getGId()).getMensagens();
			return au;
		}

		@Override
		protected void onPostExecute(AutenticarUsuarioHttp au) {
			// A null user covers both a refused login and a failed connection; in the second case
			// the toast shows the sem_conexao text that HttpWs puts in Msg.
			if (au.getUsuario() == null) {
				Toast.makeText(LoginActivity.this, au.getRetorno().getMsg(), Toast.LENGTH_LONG).show();
			} else {
				Session.usuario = au.getUsuario();
				startActivity(new Intent(LoginActivity.this, TabBarActivity.class));
			}
		}
	}
}
