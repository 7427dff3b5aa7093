package www.alitkaan3.com;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * Lists the stages and opens QuizActivity for the tapped one. Stages past the next unfinished one
 * stay blocked unless that check is turned off.
 */
public class Main2Activity extends AppCompatActivity {

    public SharedPreferences shared;
    private LinearLayout custom_toolbar;
    private String levelSelected;
    private int stageCountTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // إعداد النشاط لاستخدام الأنماط المخصصة
        Utils.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_main2);
        // إعداد عناصر العرض
        ListView levelList = findViewById(R.id.levelList);
        TextView QuestionListTitle = findViewById(R.id.QuestionListTitle);
        ImageView icon_exam2 = findViewById(R.id.icon_exam2);
        // إنشاء كائن من كلاس QuizDbHelper
        QuizDbHelper dbHelper = new QuizDbHelper(this);

        QuestionListTitle.setText("أسئلة منوعة");
        icon_exam2.setImageResource(R.drawable.icon_exam2);

        // عرض المراحل (الجدول stages)
        List<Stage> listStage = dbHelper.getListStage();
        levelList.setAdapter(new ListStageAdapter(this, listStage));
        // Sent to QuizActivity as a string, like the stage number, so the receiver has to parse
        // both.
        stageCountTotal = listStage.size();
        // فتح شاشة عرض الأسئلة عند الضغط على أي مرحلة وتمرير معلومة رقم المرحلة التي تم اختيارها
        levelList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // رقم المرحلة التي تم اختيارها
                levelSelected = String.valueOf(i + 1);

                // قراءة أعلى مرحلة تم إنجازها
                shared = getSharedPreferences("UserData", MODE_PRIVATE);
                // With no saved progress highestLevel is 0, so only stage 1 is open.
                int highestLevel = shared.getInt("highestLevel", 0);
                // التحقق من حالة ميزة إجبار الإنجاز
                int stage_switch = shared.getInt("stage_switch", 1);
                if (stage_switch == 0){
                    // فتح النشاط الخاص بعرض الأسئلة وتمرير المعلومة (رقم المرحلة التي تم اختيارها)
                    Main2Activity.this.startActivity(new Intent(Main2Activity.this, QuizActivity.class)
                            .putExtra("SelectedLevel", levelSelected).putExtra("stageCountTotal", String.valueOf(stageCountTotal))
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    );
                    finish();
                    // Returning here keeps the progress check below from running for this tap.
                    return;
                }
                // A stage is open up to one past the highest finished. With highestLevel 2, stages
                // 1 to 3 open, and tapping 4 asks for stage 3 first.
                if (Integer.valueOf(levelSelected) > highestLevel + 1){
                    Context context = getApplicationContext();
                    Toast toast = new Toast(context);
                    LayoutInflater layoutInflater = LayoutInflater.from(Main2Activity.this);
                    // إعداد مظهر عرض التوست
                    View toastView = layoutInflater.inflate(R.layout.toast_layout, null);
                    TextView toastTextView = toastView.findViewById(R.id.toastTextView);
                    toastTextView.setText("يتوجب انجاز المرحلة رقم (" + (highestLevel + 1) + ") أولاً.");
                    // لإظهار التوست
                    toast.setView(toastView);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                }else{
                    // فتح النشاط الخاص بعرض الأسئلة وتمرير المعلومة (رقم المرحلة التي تم اختيارها)
                    Main2Activity.this.startActivity(new Intent(Main2Activity.this, QuizActivity.class)
                            .putExtra("SelectedLevel", levelSelected).putExtra("stageCountTotal", String.valueOf(stageCountTotal))
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    );
                    finish();
                }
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
        // Any saved value other than 0 or 1 leaves the toolbar as the layout sets it.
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
        // Back always goes to MainActivity and closes this screen instead of returning to whatever
        // came before.
        startActivity(new Intent(Main2Activity.this, MainActivity.class));
        finish();
    }
    // فتح شاشة كل الأسئلة
    public void icon_exam(View view) {
        startActivity(new Intent(Main2Activity.this, AllQuestions.class));
        finish();
    }
    // فتح شاشة دليل المستخدم
    public void icon_daleel(View view) {
        startActivity(new Intent(Main2Activity.this, hafsActivity.class));
        finish();
    }
    // فتح شاشة الأسئلة المصنفة
    public void icon_exam2(View view) {
        startActivity(new Intent(Main2Activity.this, Main3Activity.class));
        finish();
    }
    // فتح شاشة الإعدادات
    public void icon_settings(View view) {
        Intent intent = new Intent(this, SettingsActivity.class);
        // The settings screen is told it came from "QuizActivity", though it was opened from this
        // list.
        intent.putExtra("source", "QuizActivity");
        startActivity(intent);
        finish();
    }
    // فتح شاشة لوحة النتائج
    public void icon_eval(View view) {
        Intent intent = new Intent(this, ScoreBoardActivity.class);
        // The score screen also gets "QuizActivity" as its source from here.
        intent.putExtra("source", "QuizActivity");
        startActivity(intent);
        finish();
    }
}
