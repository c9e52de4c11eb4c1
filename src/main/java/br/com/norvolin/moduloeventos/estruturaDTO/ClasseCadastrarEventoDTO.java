/*
 * Accumulates the registration request as the event screens pass it along in intent extras, which
 * is why it is Serializable.
 */
package br.com.norvolin.moduloeventos.estruturaDTO;

import br.com.norvolin.genericos.objetodominio.ClasseEntradaSessaoAplicativo;
import br.com.norvolin.moduloeventos.objetodominio.ClasseEvento;
import br.com.norvolin.moduloeventos.objetodominio.ClassePerguntaChecklist;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the event's registration; the screens fill the event step by step.
 */
public class ClasseCadastrarEventoDTO implements Serializable {
    /**
     * Created with the DTO and given no setter, so getEvento() never returns null and screens
     * write straight into it.
     */
    private ClasseEvento Evento = new ClasseEvento();
    /**
     * Null until the checklist's last answer stores the answered questions.
     */
    private List<ClassePerguntaChecklist> ListaRespostasChecklist;
    private int CodigoAssociacao;
    private ClasseEntradaSessaoAplicativo SessaoAplicativo;

    public ClasseEvento getEvento() {
        return Evento;
    }

    public void setListaRespostasChecklist(List<ClassePerguntaChecklist> listaRespostasChecklist) {
        ListaRespostasChecklist = listaRespostasChecklist;
    }

    public void setCodigoAssociacao(int codigoAssociacao) {
        CodigoAssociacao = codigoAssociacao;
    }

    public void setSessaoAplicativo(ClasseEntradaSessaoAplicativo sessaoAplicativo) {
        SessaoAplicativo = sessaoAplicativo;
    }
}
