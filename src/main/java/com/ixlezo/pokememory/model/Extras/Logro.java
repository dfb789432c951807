/*
 * Room entity for one achievement row: each private field is a column of the Logro table, and the
 * fields are read and written only through the getters, setters and full constructor.
 */
package com.ixlezo.pokememory.model.Extras;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * An achievement: its goal, the progress towards it and the coins it gives when redeemed.
 */
@Entity
public class Logro implements Serializable {

    @PrimaryKey
    private int id;
    private int objetivo;
    private int progreso;
    /**
     * Stored as an INTEGER 0/1 column. The setters assign without checks, so completado and
     * canjeado change only when a caller sets them.
     */
    private boolean completado;
    private boolean canjeado;
    private int monedas;
    private int tipoLogro;

    public Logro() {
    }

    /**
     * Arguments go to the fields in the same order as the columns of the Logro table.
     */
    public Logro(int id, int objetivo, int progreso, boolean completado, boolean canjeado, int monedas, int tipoLogro) {
        this.id = id;
        this.objetivo = objetivo;
        this.progreso = progreso;
        this.completado = completado;
        this.canjeado = canjeado;
        this.monedas = monedas;
        this.tipoLogro = tipoLogro;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getObjetivo() {
        return objetivo;
    }

    public void setObjetivo(int objetivo) {
        this.objetivo = objetivo;
    }

    public int getProgreso() {
        return progreso;
    }

    public void setProgreso(int progreso) {
        this.progreso = progreso;
    }

    public boolean isCompletado() {
        return completado;
    }

    public void setCompletado(boolean completado) {
        this.completado = completado;
    }

    public boolean isCanjeado() {
        return canjeado;
    }

    public void setCanjeado(boolean canjeado) {
        this.canjeado = canjeado;
    }

    public int getMonedas() {
        return monedas;
    }

    public void setMonedas(int monedas) {
        this.monedas = monedas;
    }

    public int getTipoLogro() {
        return tipoLogro;
    }

    public void setTipoLogro(int tipoLogro) {
        this.tipoLogro = tipoLogro;
    }
}
