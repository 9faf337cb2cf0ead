/*
 * Builds the information balloon shown for a map marker: a FrameLayout holding one inner
 * LinearLayout, filled from the balloon_overlay layout. The constructor looks up the text views
 * once and keeps them in fields. setData fills those views from an overlay item's station, taking
 * the background, icon and text color from Util based on the station's status. Clicking the
 * balloon hides the inner layout, and the next setData call shows it again.
 */
package br.com.sollato.mapviewballoons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.renvavex.bikesalvador.R;
import br.com.renvavex.bikesalvador.activities.Util;
import br.com.renvavex.bikesalvador.activities.widgets.MyOverlayItem;

/**
 * A view representing a MapView marker information balloon.
 */
public class BalloonOverlayView<Item extends MyOverlayItem> extends FrameLayout {

    /**
     * Inner container for the inflated content; hiding it hides the balloon while this FrameLayout
     * stays attached.
     */
    private LinearLayout layout;
    private View v;
    private TextView title;
    private TextView address;
    private TextView code;
    private TextView vagasLivres;
    private TextView qtdBicicletas;
    private TextView disponibilidade;

    /**
     * Create a new BalloonOverlayView.
     * @param context - The activity context.
     * @param balloonBottomOffset - The bottom padding (in pixels) to be applied
     * when rendering this view.
     */
    public BalloonOverlayView(Context context, int balloonBottomOffset) {

        super(context);
        // Horizontal padding is a fixed 10 px; the bottom padding lets the caller lift the balloon
        // by balloonBottomOffset pixels.
        setPadding(10, 0, 10, balloonBottomOffset);

        layout = new LinearLayout(context);
        layout.setVisibility(VISIBLE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A non-null root is passed, so the inflated views are attached to layout and the returned
        // view is that root; the lookups below search inside it.
        v = inflater.inflate(R.layout.balloon_overlay, layout);
        title = (TextView) v.findViewById(R.id.tvNomeEstacao);
        address = (TextView) v.findViewById(R.id.tvEnderecoEstacao);
        code = (TextView) v.findViewById(R.id.tvNumEstacao);
        vagasLivres = (TextView) v.findViewById(R.id.tvVagasLivres);
        qtdBicicletas = (TextView) v.findViewById(R.id.tvBicicletasDisponiveis);
        disponibilidade = (TextView) v.findViewById(R.id.tvDiponibilidade);

        // clicking the balloon hides it
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Only the inner layout is hidden, not this view, so the next setData call can
                // make it visible again.
                layout.setVisibility(GONE);
            }
        });

        // WRAP_CONTENT sizes the balloon to its text, and NO_GRAVITY leaves it at the top-left of
        // this frame.
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.NO_GRAVITY;
        addView(layout, params);
    }


    /**
     * Sets the view data from a given overlay item.
     *
     * @param item - The overlay item containing the relevant view data (title, snippet and station).
     */
    @SuppressWarnings("deprecation")
	public void setData(Item item) {

        // Undoes an earlier click-to-hide, since the same view may be filled again for another
        // item.
        layout.setVisibility(VISIBLE);

        int iconeBalao, textoBalao, iconBK;
        Drawable d, drBK;
        //balao
        iconeBalao = Util.getDrawableBalaoEstacaoNovoStatus(item.getEstacao());
        textoBalao = Util.getColorTextBalaoEstacaoNovoStatus(item.getEstacao());

        //background balao
        iconBK = Util.getIconeBalaoEstacaoNovoStatus(item.getEstacao());

        d = v.getContext().getResources().getDrawable(iconeBalao);
        // findViewById searches this frame's children, so it reaches views inside the inflated
        // layout.
        findViewById(R.id.balloon_main_layout).setBackgroundDrawable(d);

        //background bicicleta ou #
        drBK = v.getContext().getResources().getDrawable(iconBK);
        findViewById(R.id.iv).setBackgroundDrawable(drBK);
        
      //texto balao
        TextView tvnum = (TextView)findViewById(R.id.est);
        tvnum.setTextColor(v.getContext().getResources().getColor(textoBalao));


        // Each row follows the same rule: it is shown and filled when its value is non-null, and
        // set to GONE otherwise. This way a reused view drops rows left over from the previous
        // item.
        if (item.getTitle() != null) {
            title.setVisibility(VISIBLE);
            title.setText(item.getTitle());
            title.setTextColor(v.getContext().getResources().getColor(textoBalao));
        } else {
            title.setVisibility(GONE);
        }

        if (item.getSnippet() != null) {
            address.setVisibility(VISIBLE);
            address.setText(item.getSnippet());
            address.setTextColor(v.getContext().getResources().getColor(textoBalao));
        } else {
            address.setVisibility(GONE);
        }

        // getEstacao() is used without a null check here and in every block below, so each item
        // passed in must carry a station.
        if (item.getEstacao().getIdEstacao() != null) {
            code.setVisibility(VISIBLE);
            code.setText(item.getEstacao().getIdEstacao());
            code.setTextColor(v.getContext().getResources().getColor(textoBalao));
        } else {
            code.setVisibility(GONE);
        }

        if (item.getEstacao().getQtdBicicletas() != null) {
        	// The count is inserted into the localized string with String.format, so the resource
        	// must hold a matching format specifier.
        	String qtdBicilestasString = v.getContext().getResources().getString(R.string.bicicletas_disponiveis);
        	qtdBicicletas.setVisibility(VISIBLE);
            qtdBicicletas.setText(String.format(qtdBicilestasString,item.getEstacao().qtdBicicletasDisponiveisEstacao));
            qtdBicicletas.setTextColor(v.getContext().getResources().getColor(textoBalao));
        } else {
            qtdBicicletas.setVisibility(GONE);
        }

        if (item.getEstacao().getQtdPosicaoLivre() != null) {
        	String qtdPosicaoLivreString = v.getContext().getResources().getString(R.string.vagas_livres);
        	vagasLivres.setVisibility(VISIBLE);
        	vagasLivres.setText(String.format(qtdPosicaoLivreString,item.getEstacao().getQtdPosicaoLivre()));
            vagasLivres.setTextColor(v.getContext().getResources().getColor(textoBalao));
        } else {
            vagasLivres.setVisibility(GONE);
        }


        // The literal comes first, so a null status just fails to match. When no branch matches,
        // the text is cleared, so a reused view shows nothing from the previous item.
        if( "EO".equalsIgnoreCase(item.getEstacao().getStatusOperacao()) &&  "A".equalsIgnoreCase(item.getEstacao().getStatusOnline()) ){
        	disponibilidade.setText(v.getContext().getResources().getString(R.string.estacao_status_em_operacao));
        	disponibilidade.setTextColor(v.getContext().getResources().getColor(textoBalao));
        }else if("EO".equalsIgnoreCase(item.getEstacao().getStatusOperacao()) && "I".equalsIgnoreCase(item.getEstacao().getStatusOnline())){
        	disponibilidade.setText(v.getContext().getResources().getString(R.string.estacao_status_off_line));
        	disponibilidade.setTextColor(v.getContext().getResources().getColor(textoBalao));
        }else if("EI".equalsIgnoreCase(item.getEstacao().getStatusOperacao())){
        	disponibilidade.setText(v.getContext().getResources().getString(R.string.estacao_status_em_implantacao));
        	disponibilidade.setTextColor(v.getContext().getResources().getColor(textoBalao));
        }else if("EM".equalsIgnoreCase(item.getEstacao().getStatusOperacao())){
        	disponibilidade.setText(v.getContext().getResources().getString(R.string.estacao_status_em_manutencao));
        	disponibilidade.setTextColor(v.getContext().getResources().getColor(textoBalao));
        }else{
        	// Only the text is reset here; the color set for an earlier item stays as it was.
        	disponibilidade.setText("");
        }
        
    }
}
