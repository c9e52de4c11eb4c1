package br.com.norvolin.moduloeventos.estruturaDTO;

/**
 * Reply of the event's registration: the new event's id.
 */
public class ClasseRetornoCadastro {
    /**
     * An Integer, so a reply without an id leaves it null rather than 0.
     */
    private Integer id;

    public Integer getId() {
        return id;
    }
}
