/*
 * Configures the Adivery ad SDK with the application context once, when the application process is
 * created.
 */
package ixtatro.tamrin.nemdajat;

import android.app.Application;

import com.adivery.sdk.Adivery;

public class Af extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Adivery.configure((Application) getApplicationContext(), "YOUR_ADIVERY_APP_ID"); //App ID Adivery
    }

}
