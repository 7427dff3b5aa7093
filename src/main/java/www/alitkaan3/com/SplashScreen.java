/*
 * Shows the logo fading in after a 300 ms offset, waits 3.5 seconds, then routes by comparing the
 * installed versionCode with the one saved under "version_number" in "UserData". A first run with
 * nothing saved goes to the intro slides, a higher installed code goes to the update page, and
 * anything else goes to MainActivity. The first two paths save the new code afterwards. Back
 * presses are ignored.
 */
package www.alitkaan3.com;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {

    private SharedPreferences shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_splash_screen);

        ImageView logo = findViewById(R.id.itkaan_logo);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in2);
        animation.setStartOffset(300); // تأخير البداية بـ 300 ميلي ثانية
        logo.setAnimation(animation);

        Thread thread = new Thread(){
            @Override
            public void run() {
                try {
                    // The sleep runs on a background thread so the UI thread keeps running the
                    // fade-in. Navigation is posted back to the UI thread, and only a splash that
                    // is still there navigates: a recreated one runs its own delay.
                    sleep(3500);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDestroyed()) CheckVersion();
                        }
                    });

                } catch (InterruptedException e) {
                    // An interrupted sleep skips navigation, so the splash stays on screen.
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    private void CheckVersion() {
        shared = getSharedPreferences("UserData", Context.MODE_PRIVATE);
        int saved_version = shared.getInt("version_number", 0);
        // Used only if the package lookup throws; for example, a saved 18 against this fallback of
        // 20 still counts as an update.
        int version_code = 20;

        try
        {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(),0);
            version_code = info.versionCode;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // 0 is the default for an absent key, so it marks a first run. finish() inside New_User
        // does not end this method, so the version is still saved afterwards.
        if (saved_version == 0){
            New_User();
            SharedPreferences.Editor editor = shared.edit();
            editor.putInt("version_number", version_code);
            editor.apply();
        } else if (version_code > saved_version){
            New_Update();
            SharedPreferences.Editor editor = shared.edit();
            editor.putInt("version_number", version_code);
            editor.apply();
        } else {
            Intent intent = new Intent(SplashScreen.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void New_User() {
        Intent intent = new Intent(SplashScreen.this, introSlide.class);
        startActivity(intent);
        finish();
    }

    private void New_Update() {
        Intent intent = new Intent(SplashScreen.this, ViewActivity.class);
        intent.putExtra("pageTitle", "الجديد في التطبيق");
        startActivity(intent);
        finish();
    }

    /**
     * Empty, so back presses do nothing while the splash waits.
     */
    @Override
    public void onBackPressed() {

    }
}
