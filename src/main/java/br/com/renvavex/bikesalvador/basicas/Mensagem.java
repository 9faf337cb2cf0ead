/*
 * A user message as Gson reads it from the gateway's mensagens array: its code and its text.
 */
package br.com.renvavex.bikesalvador.basicas;

public class Mensagem {
	public String codMensagem;
	public String mensagem;
}
