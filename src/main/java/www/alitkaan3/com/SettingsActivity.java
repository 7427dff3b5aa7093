/*
 * Lets the user pick a timer value, a pass value, a colour style, a font and two on/off options,
 * and saves each choice in the "UserData" preferences. On creation it reads the stored values back
 * into the widgets. Style and font are added into one Theme_ID; choosing either one saves it, may
 * pass it to Utils.changeToTheme, then restarts this screen with its own intent so the original
 * extras survive. The switches are restored before their listeners are attached. Leaving goes to
 * the screen named by the "source" extra.
 */
package www.alitkaan3.com;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SettingsActivity extends AppCompatActivity {
    private BottomSheetDialog mDialog;
    private BottomNavigationView mNav;
    /**
     * Static, so the last chosen values outlive this instance and its restarts within the process.
     * The defaults 30000 and 70 equal what spinner position 3 produces, which is also the default
     * position QuestionSettings reselects.
     */
    private static long USER_SELECTION = 30000, USER_PASS = 70;
    /**
     * selectedFont holds 1 to 6 and selectedTheme holds tens from 10 to 60, so their sum
     * identifies both; for example style 20 with font 4 gives Theme_ID 24.
     */
    private int selectedFont = 4, selectedTheme = 30;
    /**
     * Reassigned from getSharedPreferences("UserData") by several methods; the spinner and switch
     * listeners write through it, so it must be set before they first fire, which QuestionSettings
     * and the status methods do.
     */
    public SharedPreferences shared;
    private LinearLayout UseSelectionLayout, themeSettings, toolbar_Layout, custom_toolbar;
    private SwitchCompat menu_switch, stage_switch;
    public int Theme_ID;
    private TextView switchTitle;
    private RadioGroup rg;
    private RadioButton rb1, rb2, rb3, rb4, rb5, rb6;
    private Spinner usertime, userpass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_settings);

        Intent intent = getIntent();
        String title = intent.getStringExtra("pageTitle"),
                theme_name = intent.getStringExtra("themeselected");

        // قم بإيجاد مكون القائمة المنسدلة
        usertime = findViewById(R.id.usertime);

        // قم بإنشاء مصفوفة من البيانات التي ستظهر في القائمة
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.usertime, android.R.layout.simple_spinner_item);

        // حدد تنسيق الظهور للقائمة
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // قم بربط المصفوفة بمكون القائمة
        usertime.setAdapter(adapter);

        // حدد الحدث الذي سيتم تنفيذه عند اختيار عنصر من القائمة
        usertime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // قم بتنفيذ الإجراء المطلوب عند اختيار عنصر
                if (parent.getItemAtPosition(position).equals("اختر الزمن")) {
                    // When the selected item equals the prompt string literal, the static value
                    // falls back to its default but nothing is written, so the stored time and
                    // position keep their earlier values.
                    USER_SELECTION = 30000;
                } else {
                    // Positions 1 to 6 map to 10000 through 60000 in steps of 10000, for example
                    // position 4 gives 40000; any other position keeps the previous value, yet the
                    // save below still stores that position.
                    switch (position) {
                        case 1:
                            USER_SELECTION = 10000;
                            break;
                        case 2:
                            USER_SELECTION = 20000;
                            break;
                        case 3:
                            USER_SELECTION = 30000;
                            break;
                        case 4:
                            USER_SELECTION = 40000;
                            break;
                        case 5:
                            USER_SELECTION = 50000;
                            break;
                        case 6:
                            USER_SELECTION = 60000;
                            break;
                    }

                    // تحديث القيمة في SharedPreferences
                    SharedPreferences.Editor editor = shared.edit();
                    // The value is saved under "UserTime" and the position under
                    // "UserTimePosition", which QuestionSettings reselects on the next creation.
                    // That reselection itself reaches this listener once the spinner lays out,
                    // writing the same pair back.
                    editor.putLong("UserTime", USER_SELECTION);
                    editor.putInt("UserTimePosition", position);
                    editor.apply();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // لا يوجد عنصر محدد
            }
        });

        // قم بإيجاد مكون القائمة المنسدلة
        userpass = findViewById(R.id.userpass);

        // قم بإنشاء مصفوفة من البيانات التي ستظهر في القائمة
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
                R.array.userpass, android.R.layout.simple_spinner_item);

        // حدد تنسيق الظهور للقائمة
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // قم بربط المصفوفة بمكون القائمة
        userpass.setAdapter(adapter1);

        // حدد الحدث الذي سيتم تنفيذه عند اختيار عنصر من القائمة
        userpass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // قم بتنفيذ الإجراء المطلوب عند اختيار عنصر
                if (parent.getItemAtPosition(position).equals("اختر النسبة")) {
                    // As with the time spinner, the prompt entry resets the static value to 70
                    // without writing anything to preferences.
                    USER_PASS = 70;
                } else {
                    // Positions 1 to 5 map to 50 through 90 in steps of 10, for example position 2
                    // gives 60; other positions keep the previous value while their index is still
                    // saved.
                    switch (position) {
                        case 1:
                            USER_PASS = 50;
                            break;
                        case 2:
                            USER_PASS = 60;
                            break;
                        case 3:
                            USER_PASS = 70;
                            break;
                        case 4:
                            USER_PASS = 80;
                            break;
                        case 5:
                            USER_PASS = 90;
                            break;
                    }

                    // تحديث القيمة في SharedPreferences
                    SharedPreferences.Editor editor = shared.edit();
                    // "UserPass" holds the value and "UserPassPosition" holds the index that
                    // QuestionSettings restores into this spinner.
                    editor.putLong("UserPass", USER_PASS);
                    editor.putInt("UserPassPosition", position);
                    editor.apply();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // لا يوجد عنصر محدد
            }
        });

        Button btn1 = findViewById(R.id.btn0);
        Button btn2 = findViewById(R.id.btn1);
        Button btn3 = findViewById(R.id.btn2);
        Button btn4 = findViewById(R.id.btn3);
        Button btn5 = findViewById(R.id.btn4);
        Button btn6 = findViewById(R.id.btn5);

        themeSettings = findViewById(R.id.themeSettings);
        UseSelectionLayout = findViewById(R.id.UseSelectionLayout);
        toolbar_Layout = findViewById(R.id.toolbar_Layout);
        switchTitle = findViewById(R.id.switchTitle);
        menu_switch = findViewById(R.id.menu_switch);
        stage_switch = findViewById(R.id.switch_button);
        custom_toolbar = findViewById(R.id.custom_toolbar);

        // Restoring runs before the switch listeners are attached further down, so the setChecked
        // calls inside do not save preferences again or show a toast. The spinners already have
        // listeners, so the selections restored by QuestionSettings are reported to them.
        Switch_Satus();
        Stage_Switch_Satus();
        QuestionSettings();

        // Each of the six buttons fixes a style value in tens, 10 to 60, and hands it to MyStyle,
        // which saves it and restarts the screen.
        findViewById(R.id.btn0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTheme = 10;
                MyStyle(selectedTheme);
            }
        });

        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTheme = 20;
                MyStyle(selectedTheme);
            }
        });

        findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTheme = 30;
                MyStyle(selectedTheme);
            }
        });

        findViewById(R.id.btn3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTheme = 40;
                MyStyle(selectedTheme);
            }
        });

        findViewById(R.id.btn4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTheme = 50;
                MyStyle(selectedTheme);
            }
        });

        findViewById(R.id.btn5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTheme = 60;
                MyStyle(selectedTheme);
            }
        });

        menu_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the state from the widget rather than the parameter; both hold the new
                // state here. The stored 1 or 0 is what Switch_Satus reads on the next creation.
                if (menu_switch.isChecked()) {
                    // هنا يمكنك تنفيذ الكود الذي يتعلق بتشغيل السويتش
                    SharedPreferences.Editor editor = shared.edit();
                    editor.putInt("menu_switch", 1);
                    editor.apply();

                    custom_toolbar.setVisibility(View.VISIBLE);
                    switchTitle.setText("اخفاء شريط الأدوات");

                } else {
                    // هنا يمكنك تنفيذ الكود الذي يتعلق بإيقاف السويتش
                    SharedPreferences.Editor editor = shared.edit();
                    editor.putInt("menu_switch", 0);
                    editor.apply();

                    custom_toolbar.setVisibility(View.GONE);
                    switchTitle.setText("اظهار شريط الأدوات");

                    // A Toast with a custom inflated view appears only when the toolbar is hidden;
                    // switching it on shows no toast.
                    Toast toast = new Toast(getApplicationContext());
                    LayoutInflater inflater = LayoutInflater.from(SettingsActivity.this);
                    View layout = inflater.inflate(R.layout.toast_layout, null);
                    TextView textView = layout.findViewById(R.id.toastTextView);
                    textView.setText("تم اخفاء شريط الأدوات");
                    toast.setView(layout);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();

                }
            }
        });

        stage_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only an int 1 or 0 is stored under "stage_switch", which Stage_Switch_Satus
                // reads back; a toast appears only when the switch is turned off.
                if (stage_switch.isChecked()) {
                    // هنا يمكنك تنفيذ الكود الذي يتعلق بتشغيل السويتش
                    SharedPreferences.Editor editor = shared.edit();
                    editor.putInt("stage_switch", 1);
                    editor.apply();

                } else {
                    // هنا يمكنك تنفيذ الكود الذي يتعلق بإيقاف السويتش
                    SharedPreferences.Editor editor = shared.edit();
                    editor.putInt("stage_switch", 0);
                    editor.apply();

                    Toast toast = new Toast(getApplicationContext());
                    LayoutInflater inflater = LayoutInflater.from(SettingsActivity.this);
                    View layout = inflater.inflate(R.layout.toast_layout, null);
                    TextView textView = layout.findViewById(R.id.toastTextView);
                    textView.setText("تم إلغاء تسلسل المراحل");
                    toast.setView(layout);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();

                }
            }
        });

        // font //

        rg = findViewById(R.id.font_group);
        rb1 = findViewById(R.id.font_1);
        rb2 = findViewById(R.id.font_2);
        rb3 = findViewById(R.id.font_3);
        rb4 = findViewById(R.id.font_4);
        rb5 = findViewById(R.id.font_5);
        rb6 = findViewById(R.id.font_6);

        // A missing "myFont" gives 4, which checks the fourth radio button.
        shared = getSharedPreferences("UserData", Context.MODE_PRIVATE);
        selectedFont = shared.getInt("myFont", 4);

        // A stored value outside 1 to 6 checks no button.
        switch (selectedFont) {
            case 1:
                rb1.setChecked(true);
                break;
            case 2:
                rb2.setChecked(true);
                break;
            case 3:
                rb3.setChecked(true);
                break;
            case 4:
                rb4.setChecked(true);
                break;
            case 5:
                rb5.setChecked(true);
                break;
            case 6:
                rb6.setChecked(true);
                break;
        }

        // Each radio button passes a fixed font from 1 to 6 to MyFont. Click listeners are used,
        // so the setChecked above triggers no save or restart.
        rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedFont = 1;
                MyFont(selectedFont);
            }
        });

        rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedFont = 2;
                MyFont(selectedFont);
            }
        });

        rb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedFont = 3;
                MyFont(selectedFont);
            }
        });

        rb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedFont = 4;
                MyFont(selectedFont);
            }
        });

        rb5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedFont = 5;
                MyFont(selectedFont);
            }
        });

        rb6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedFont = 6;
                MyFont(selectedFont);
            }
        });

    }

    /**
     * Reselects both spinners from the stored positions, defaulting to 3 when nothing is saved.
     * The listeners set earlier then receive these selections and write the value and position
     * back.
     */
    private void QuestionSettings() {
        shared = getSharedPreferences("UserData", Context.MODE_PRIVATE);
        int UserPassPosition = shared.getInt("UserPassPosition", 3);
        int UserTimePosition = shared.getInt("UserTimePosition", 3);

        userpass.setSelection(UserPassPosition);
        usertime.setSelection(UserTimePosition);
    }

    /**
     * Maps the stored 0 or 1 (default 1) to toolbar visibility, label text and switch state; any
     * other stored number leaves all three as the layout defines them.
     */
    private void Switch_Satus() {
        shared = getSharedPreferences("UserData", Context.MODE_PRIVATE);
        int ItemState = shared.getInt("menu_switch", 1); // استخدم قيمة افتراضية إذا لم تكن موجودة
        switch (ItemState) {
            case 0:
                custom_toolbar.setVisibility(View.GONE);
                switchTitle.setText("اظهار الأدوات");
                menu_switch.setChecked(false);
                break;
            case 1:
                custom_toolbar.setVisibility(View.VISIBLE);
                switchTitle.setText("اخفاء الأدوات");
                menu_switch.setChecked(true);
                break;
        }
    }

    /**
     * Restores stage_switch from the stored int, defaulting to checked; values other than 0 and 1
     * leave the layout's state unchanged.
     */
    private void Stage_Switch_Satus() {
        shared = getSharedPreferences("UserData", Context.MODE_PRIVATE);
        int StageItemState = shared.getInt("stage_switch", 1); // استخدم قيمة افتراضية إذا لم تكن موجودة
        switch (StageItemState) {
            case 0:
                stage_switch.setChecked(false);
                break;
            case 1:
                stage_switch.setChecked(true);
                break;
        }
    }

    /**
     * Adds the chosen style to the font saved in preferences (default 4), for example style 50
     * with font 2 gives Theme_ID 52, and stores both the style and the sum. The screen restarts
     * with getIntent(), which keeps the extras that exit_activity later reads.
     */
    private void MyStyle(int selectedStyle){
        shared = getSharedPreferences("UserData", Context.MODE_PRIVATE);
        selectedFont = shared.getInt("myFont", 4);
        Theme_ID = (selectedFont + selectedStyle);

        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("myStyle", selectedStyle);
        editor.putInt("Theme_ID", Theme_ID);
        editor.apply();

        // changeToTheme is called only when the sum differs from App.currentPosition.
        // currentPosition is updated either way, so repeating the same choice skips the call but
        // still restarts the screen.
        if (App.currentPosition != Theme_ID)
            Utils.changeToTheme(SettingsActivity.this, Theme_ID);
        App.currentPosition = Theme_ID;

        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Works like MyStyle but adds the chosen font to the stored style (default 30), for example
     * font 6 gives Theme_ID 36. It saves the font and the sum, then restarts the screen the same
     * way.
     */
    private void MyFont(int selectedFont){
        shared = getSharedPreferences("UserData", Context.MODE_PRIVATE);
        selectedTheme = shared.getInt("myStyle", 30);
        Theme_ID = (selectedTheme + selectedFont);

        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("myFont", selectedFont);
        editor.putInt("Theme_ID", Theme_ID);
        editor.apply();

        if (App.currentPosition != Theme_ID)
            Utils.changeToTheme(SettingsActivity.this, Theme_ID);
        App.currentPosition = Theme_ID;

        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        exit_activity();
    }

    /**
     * When any extras are present, the "source" extra picks the destination, and a missing one
     * becomes "MainActivity". A value that matches no case starts nothing and leaves this screen
     * open. With no extras at all, MainActivity is started.
     */
    public void exit_activity() {
        Intent intent = getIntent();

        if (intent.getExtras() != null) {
            String source = "MainActivity";

            try {
                source = intent.getStringExtra("source");
            } catch (Exception e) {
            }
            // بدون مصدر يتم الرجوع إلى الشاشة الرئيسية
            if (source == null) {
                // This must happen before the switch, because switching on a null String throws
                // NullPointerException.
                source = "MainActivity";
            }

            // Most destinations receive a "quiz" extra: "stages" for Main2Activity and
            // "categories" for the others, while MakharijActivity and MainActivity get none.
            switch (source) {
                case "AllQuestions":
                    // يمكنك تنفيذ الإجراءات المناسبة هنا
                    Intent AllQuestionsIntent = new Intent(SettingsActivity.this, AllQuestions.class);
                    AllQuestionsIntent.putExtra("quiz", "categories");
                    startActivity(AllQuestionsIntent);
                    finish();
                    break;
                case "hafsActivity":
                    Intent hafsIntent = new Intent(SettingsActivity.this, hafsActivity.class);
                    hafsIntent.putExtra("quiz", "categories");
                    startActivity(hafsIntent);
                    finish();
                    break;
                case "QuizActivity":
                    Intent QuizIntent = new Intent(SettingsActivity.this, Main2Activity.class);
                    QuizIntent.putExtra("quiz", "stages");
                    startActivity(QuizIntent);
                    finish();
                    break;
                case "Quiz2Activity":
                    Intent Quiz2Intent = new Intent(SettingsActivity.this, Main3Activity.class);
                    Quiz2Intent.putExtra("quiz", "categories");
                    startActivity(Quiz2Intent);
                    finish();
                    break;
                case "Motton":
                    Intent intentMotton = new Intent(SettingsActivity.this, Motton.class);
                    intentMotton.putExtra("quiz", "categories");
                    startActivity(intentMotton);
                    finish();
                    break;
                case "MakharijActivity":
                    startActivity(new Intent(SettingsActivity.this, MakharijActivity.class));
                    finish();
                    break;
                case "MainActivity":
                    // يمكنك تنفيذ الإجراءات المناسبة هنا
                    Intent mainIntent = new Intent(SettingsActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                    finish(); // قم بإنهاء الأكتيفيتي الحالي
                    break;
            }
        } else {
            // يمكنك تنفيذ الإجراءات المناسبة هنا
            Intent mainIntent = new Intent(SettingsActivity.this, MainActivity.class);
            startActivity(mainIntent);
            finish(); // قم بإنهاء الأكتيفيتي الحالي
        }
    }

    /**
     * Takes a View so it can be bound as a layout onClick handler. Like the next three handlers,
     * it starts its screen without extras and finishes this one.
     */
    public void icon_exam(View v) {
        Intent intent = new Intent(SettingsActivity.this, AllQuestions.class);
        startActivity(intent);
        finish();
    }

    public void icon_daleel(View v) {
        Intent intent = new Intent(SettingsActivity.this, hafsActivity.class);
        startActivity(intent);
        finish();
    }

    public void icon_exam1(View v) {
        Intent intent = new Intent(SettingsActivity.this, Main2Activity.class);
        startActivity(intent);
        finish();
    }

    public void icon_exam2(View v) {
        Intent intent = new Intent(SettingsActivity.this, Main3Activity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Unlike the other icon handlers, passes source "MainActivity" to the score screen.
     */
    public void icon_eval(View v) {
        Intent intent = new Intent(SettingsActivity.this, ScoreBoardActivity.class);
        intent.putExtra("source", "MainActivity");
        startActivity(intent);
        finish();
    }
}
