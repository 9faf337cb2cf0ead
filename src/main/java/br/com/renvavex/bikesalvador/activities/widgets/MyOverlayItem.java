/*
 * Holds a station together with the title and snippet a map balloon shows for it. All three are
 * set once in the constructor and never change, and title or snippet may be null.
 */
package br.com.renvavex.bikesalvador.activities.widgets;

import br.com.renvavex.bikesalvador.basicas.Estacao;

/** A station's marker on the map: its name, its address and the station. */
public class MyOverlayItem {
	private String title;
	private String snippet;
	private Estacao estacao;

	public MyOverlayItem(Estacao estacao, String title, String snippet) {
		this.estacao = estacao;
		this.title = title;
		this.snippet = snippet;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public Estacao getEstacao() {
		return estacao;
	}
}
