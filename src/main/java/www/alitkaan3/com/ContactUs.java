package www.alitkaan3.com;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows how to reach the app's team. The drawer's contact item opens it.
 */
public class ContactUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_contact_us);
    }

    @Override
    public void onBackPressed() {
        // MainActivity finished itself when it opened this screen, so back starts it anew.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
