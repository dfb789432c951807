/*
 * Launch screen that, on the first run only, seeds the Logro Room database in the background and
 * then opens HomeActivity; later runs open HomeActivity at once. The BDcreada flag is set only in
 * onPostExecute, after every insert has finished, so a run interrupted before that point seeds
 * again on the next launch. iniciarHome finishes the splash so that back does not return to it.
 */
package com.ixlezo.pokememory.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import com.ixlezo.pokememory.R;
import com.ixlezo.pokememory.model.Extras.Logro;
import com.ixlezo.pokememory.model.Extras.bd.BDLogros;
import com.ixlezo.pokememory.util.Preferencias;

public class SplashScreen extends AppCompatActivity {


    private Preferencias preferencias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.moradoMainUmbreonOscuro));
        window.setNavigationBarColor(getResources().getColor(R.color.moradoMainUmbreonOscuro));



        preferencias = new Preferencias(SplashScreen.this);
        // LA PRIMERA VEZ SE RELLENA LA BD DE LOGROS ANTES DE IR A LA HOME
        if(!preferencias.recogerBoolean("BDcreada", false)){
            new CrearBDLogros(SplashScreen.this).execute();
        }else{
            iniciarHome();
        }
    }

    /**
     * Finishing after startActivity removes the splash from the back stack, and the fade pair
     * animates the switch.
     */
    private void iniciarHome() {
        Intent intent = new Intent(SplashScreen.this, HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }


    /**
     * Inserts thirty-one Logro rows with ids 0 to 30 through logroDao and closes the database;
     * onPostExecute then records that seeding happened and moves on to the home screen.
     */
    private class CrearBDLogros extends AsyncTask<Void, Void, Void>{

        private Context context;
        public CrearBDLogros(Context context){
            this.context = context;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void ... params) {
            BDLogros bd = Room.databaseBuilder(context,
                    BDLogros.class, "logros-bd").build();

            // Every row has 0 as its third argument and false for both booleans. Ids 0 to 8, 9 to
            // 17 and 18 to 26 each run the last argument from 1 to 9 with the sixth argument
            // rising from 750 to 5000. Ids 27 to 29 repeat the top three steps, and id 30 stands
            // alone with a last argument of 10.
            bd.logroDao().insertLogro(new Logro(0, 50, 0, false, false, 750, 1));
            bd.logroDao().insertLogro(new Logro(1, 100, 0, false, false, 1300, 2));
            bd.logroDao().insertLogro(new Logro(2, 250, 0, false, false, 1800,3));
            bd.logroDao().insertLogro(new Logro(3, 500, 0, false, false, 2300,4));
            bd.logroDao().insertLogro(new Logro(4, 750, 0, false, false, 2800,5));
            bd.logroDao().insertLogro(new Logro(5, 1000, 0, false, false, 3300,6));
            bd.logroDao().insertLogro(new Logro(6, 2000, 0, false, false, 3800, 7));
            bd.logroDao().insertLogro(new Logro(7, 3500, 0, false, false, 4300, 8));
            bd.logroDao().insertLogro(new Logro(8, 5000, 0, false, false, 5000, 9));

            bd.logroDao().insertLogro(new Logro(9, 10, 0, false, false, 750, 1));
            bd.logroDao().insertLogro(new Logro(10, 20, 0, false, false, 1300, 2));
            bd.logroDao().insertLogro(new Logro(11, 30, 0, false, false, 1800, 3));
            bd.logroDao().insertLogro(new Logro(12, 40, 0, false, false, 2300, 4));
            bd.logroDao().insertLogro(new Logro(13, 50, 0, false, false, 2800, 5));
            bd.logroDao().insertLogro(new Logro(14, 70, 0, false, false, 3300, 6));
            bd.logroDao().insertLogro(new Logro(15, 90, 0, false, false, 3800, 7));
            bd.logroDao().insertLogro(new Logro(16, 100, 0, false, false, 4300, 8));
            bd.logroDao().insertLogro(new Logro(17, 130, 0, false, false, 5000, 9));

            bd.logroDao().insertLogro(new Logro(18, 1000, 0, false, false, 750, 1));
            bd.logroDao().insertLogro(new Logro(19, 2500, 0, false, false, 1300, 2));
            bd.logroDao().insertLogro(new Logro(20, 5000, 0, false, false, 1800, 3));
            bd.logroDao().insertLogro(new Logro(21, 7500, 0, false, false, 2300, 4));
            bd.logroDao().insertLogro(new Logro(22, 10000, 0, false, false, 2800, 5));
            bd.logroDao().insertLogro(new Logro(23, 25000, 0, false, false, 3300, 6));
            bd.logroDao().insertLogro(new Logro(24, 50000, 0, false, false, 3800, 7));
            bd.logroDao().insertLogro(new Logro(25, 75000, 0, false, false, 4300, 8));
            bd.logroDao().insertLogro(new Logro(26, 100000, 0, false, false, 5000, 9));

            bd.logroDao().insertLogro(new Logro(27, 100, 0, false, false, 3800, 7));
            bd.logroDao().insertLogro(new Logro(28, 130, 0, false, false, 4300, 8));
            bd.logroDao().insertLogro(new Logro(29, 150, 0, false, false, 5000, 9));

            bd.logroDao().insertLogro(new Logro(30, 30, 0, false, false, 25000, 10));
            bd.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Set only after doInBackground returns, so the flag means every insert completed.
            preferencias.guardarBool("BDcreada", true);
            iniciarHome();
        }
    }
}
