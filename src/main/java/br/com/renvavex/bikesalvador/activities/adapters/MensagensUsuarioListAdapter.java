/*
 * Lists Mensagem objects in the platform's one-line text row, showing each message's mensagem text
 * instead of the item's toString.
 */
package br.com.renvavex.bikesalvador.activities.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.renvavex.bikesalvador.basicas.Mensagem;

import java.util.List;

/** A row per message of the user, showing its text. */
public class MensagensUsuarioListAdapter extends ArrayAdapter<Mensagem> {

	public MensagensUsuarioListAdapter(Context context, List<Mensagem> mensagens) {
		super(context, android.R.layout.simple_list_item_1, mensagens);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView reuses convertView when given and returns the layout's TextView filled
		// through toString. setText then replaces that text with the message body.
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(getItem(position).mensagem);
		return row;
	}
}
