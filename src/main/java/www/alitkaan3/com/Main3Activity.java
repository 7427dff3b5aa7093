/*
 * Lists the categories read from the quiz database and opens Quiz2Activity for the tapped one,
 * passing its 1-based row number and the category count as strings. A bottom toolbar is shown or
 * hidden by the "menu_switch" value in the "UserData" preferences. The toolbar handlers and the
 * back key each start another screen and then finish this one, so this screen does not stay in the
 * back stack.
 */
package www.alitkaan3.com;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class Main3Activity extends AppCompatActivity {
    private String levelSelected;
    private BottomSheetDialog mDialog;
    public SharedPreferences shared;
    private LinearLayout custom_toolbar;
    private int stageCountTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // إعداد النشاط لاستخدام الأنماط المخصصة
        Utils.onActivityCreateSetTheme(this, this);
        // The theme is applied before setContentView, so the inflated layout picks it up.
        setContentView(R.layout.activity_main3);
        // إعداد عناصر العرض
        final ListView categoriesList = findViewById(R.id.levelList);
        TextView QuestionListTitle = findViewById(R.id.QuestionListTitle);
        ImageView icon_exam2 = findViewById(R.id.icon_exam2);
        final QuizDbHelper dbHelper = new QuizDbHelper(this);
        QuestionListTitle.setText("أسئلة مصنفة");
        // The same view id shows the icon_exam2 image in Main2Activity; here it shows icon_exam1
        // to mark the categorized screen.
        icon_exam2.setImageResource(R.drawable.icon_exam1);
        // عرض التصنيفات (الجدول categories)
        List<Category> listCategory = dbHelper.getListCategory();
        categoriesList.setAdapter(new ListCategoryAdapter(this, listCategory));
        // Declared final so the click listener can read it; it is sent as a string, not an int.
        final int catCountTotal = listCategory.size();
        // فتح شاشة عرض الأسئلة عند الضغط على أي تصنيف وتمرير رقمه
        categoriesList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position is 0-based, so the third row (i = 2) sends "3".
                String SelectedCat = String.valueOf(i + 1);
                Main3Activity.this.startActivity(new Intent(Main3Activity.this, Quiz2Activity.class)
                        .putExtra("SelectedCat", SelectedCat).putExtra("catCountTotal", String.valueOf(catCountTotal))
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                );
                // Finishing here removes the category list, so leaving the quiz does not fall back
                // onto this screen.
                finish();
            }
        });
        // إعداد عناصر شريط الأدوات السفلي البديل
        custom_toolbar = findViewById(R.id.custom_toolbar);
        // التحقق من حالة إظهار أو إخفاء شريط الأدوات السفلي البديل
        Switch_Satus();
    }

    // التحقق من حالة إظهار شريط الأدوات السفلي البديل
    private void Switch_Satus(){
        shared = getSharedPreferences("UserData", MODE_PRIVATE);
        int menu_switch = shared.getInt("menu_switch", 1);
        // Any value other than 0 or 1 leaves the visibility set by the layout.
        switch (menu_switch){
            case 0:
                custom_toolbar.setVisibility(View.GONE);
                break;
            case 1:
                custom_toolbar.setVisibility(View.VISIBLE);
                break;
        }
    }

    // العودة إلى الشاشة الرئيسة
    @Override
    public void onBackPressed() {
        // The main screen is started anew instead of relying on the back stack, because every
        // screen reached from here has finished itself.
        startActivity(new Intent(Main3Activity.this, MainActivity.class));
        finish();
    }
    // فتح شاشة كل الأسئلة
    public void icon_exam(View view) {
        startActivity(new Intent(Main3Activity.this, AllQuestions.class));
        finish();
    }
    // فتح شاشة دليل المستخدم
    public void icon_daleel(View view) {
        startActivity(new Intent(Main3Activity.this, hafsActivity.class));
        finish();
    }
    // فتح شاشة الأسئلة المنوعة
    public void icon_exam2(View view) {
        startActivity(new Intent(Main3Activity.this, Main2Activity.class));
        finish();
    }
    // فتح شاشة الإعدادات
    public void icon_settings(View view) {
        Intent intent = new Intent(this, SettingsActivity.class);
        // Marks the request as coming from the categorized path with "Quiz2Activity", where
        // Main2Activity sends "QuizActivity".
        intent.putExtra("source", "Quiz2Activity");
        startActivity(intent);
        finish();
    }
    // فتح شاشة لوحة النتائج
    public void icon_eval(View view) {
        Intent intent = new Intent(this, ScoreBoardActivity.class);
        // Uses the same "Quiz2Activity" source value as the settings request, so both screens get
        // the same origin from this activity.
        intent.putExtra("source", "Quiz2Activity");
        startActivity(intent);
        finish();
    }
}
