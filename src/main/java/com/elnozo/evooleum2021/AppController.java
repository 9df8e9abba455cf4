/*
 * An Application subclass that saves itself in a static field when the app starts, so other code
 * can reach it. It also holds a shared list of Aceite objects and a fragment id that starts at -1.
 */
package com.elnozo.evooleum2021;

import android.app.Application;

import com.elnozo.evooleum2021.database.Aceite;

import java.util.List;

public class AppController extends Application {
    private static AppController mInstance;
    public int idOfFragment = -1;
    private List<Aceite> objects;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance returns null.
        mInstance = this;
    }

    public List<Aceite> getLista() {
        return objects;
    }

    public void setLista(List<Aceite> objects) {
        this.objects = objects;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

}
