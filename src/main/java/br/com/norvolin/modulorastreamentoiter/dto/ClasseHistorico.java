package br.com.norvolin.modulorastreamentoiter.dto;

import java.io.Serializable;

/**
 * A recorded position: when, where (lat and lng as text), the ignition ("true"/"false") and the
 * speed.
 */
public class ClasseHistorico implements Serializable {
    /**
     * Every field stays text and has only a getter; callers parse lat, lng and speed themselves
     * before using them as numbers.
     */
    private String date;
    private String lat;
    private String lng;
    private String ignition;
    private String speed;

    public String getDate() {
        return date;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getIgnition() {
        return ignition;
    }

    public String getSpeed() {
        return speed;
    }
}
