/*
 * Shows a three-page slider with a row of dot indicators and back/next arrows, plus a bar of
 * shortcut icons whose visibility comes from the saved menu_switch setting. The page-change
 * listener is the one place that updates mCurrentPage, the highlighted dot and the arrow states.
 * The arrow handlers only move the pager one step from that index. Back and each shortcut start
 * another screen and finish this one.
 */
package www.alitkaan3.com;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class MakharijActivity extends AppCompatActivity {

    Context context;
    private ViewPager mSlideViewPager;
    private LinearLayout mPageNoLayout;
    private TextView[] mDots;
    private ImageView mNext, mBack;
    /**
     * Index of the selected page, updated only in onPageSelected; the arrow handlers read it to
     * step one page.
     */
    private int mCurrentPage = 0;
    private BottomNavigationView mNav;
    private BottomSheetDialog mDialog;
    private LinearLayout custom_toolbar;
    public SharedPreferences shared;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate but still before setContentView, so the layout is inflated
        // with the chosen theme.
        Utils.onActivityCreateSetTheme(this , MakharijActivity.this);
        setContentView(R.layout.activity_makharij);


        mSlideViewPager = findViewById(R.id.slideviewpager);
        mPageNoLayout = findViewById(R.id.PageNoLayout);
        mNext = findViewById(R.id.next);
        mBack = findViewById(R.id.back);

        SliderAdapter adapter = new SliderAdapter(this);
        mSlideViewPager.setAdapter(adapter);

        // Draws the dots with page 0 highlighted, since onPageSelected is not called for the
        // initial page.
        addDotsIndicator(0);
        mSlideViewPager.addOnPageChangeListener(viewListener);


        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewPager clamps the requested index to the adapter's range, so next on the last
                // page or back on the first has no effect.
                mSlideViewPager.setCurrentItem(mCurrentPage + 1);
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSlideViewPager.setCurrentItem(mCurrentPage - 1);
            }
        });

        custom_toolbar = findViewById(R.id.custom_toolbar);
        // الدالة لو شريط الأيقونات حتظهر ولا لا
        Switch_Satus();

    }

    /**
     * Reads menu_switch from the UserData preferences: 0 hides the icon bar, while 1 or a missing
     * key shows it. Any other value leaves the layout's own visibility.
     */
    private void Switch_Satus() {
        shared = getSharedPreferences("UserData", Context.MODE_PRIVATE);
        int menu_switch = shared.getInt("menu_switch", 1);
        if (menu_switch == 0) {
            custom_toolbar.setVisibility(View.GONE);
        }
        else if (menu_switch == 1){
            custom_toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds all three dots on each call; removeAllViews runs first so dots do not pile up as
     * pages change. The count is fixed at three, so position must be 0 to 2 to index mDots.
     */
    public void addDotsIndicator(int position) {
        mDots = new TextView[3];
        mPageNoLayout.removeAllViews();

        for (int i = 0; i < mDots.length; i++) {
            mDots[i] = new TextView(this);
            mDots[i].setText(Html.fromHtml("&#8226;"));
            // isTablet is a resource boolean, so the dot size follows the device's resource
            // qualifiers: 35 on tablets, 15 otherwise.
            if (getResources().getBoolean(R.bool.isTablet)){
                mDots[i].setTextSize(35);
            }else{
                mDots[i].setTextSize(15);
            }
            mDots[i].setTextColor(getResources().getColor(R.color.grey));

            mPageNoLayout.addView(mDots[i]);
        }
        if (mDots.length > 0) {
            mDots[position].setTextColor(getResources().getColor(R.color.black));
        }
    }

    ViewPager.OnPageChangeListener viewListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            addDotsIndicator(i);
            mCurrentPage = i;

            // Index 0 hides the back arrow and index 2 (mDots.length - 1) hides the next arrow;
            // middle pages show both. Hidden arrows are INVISIBLE rather than GONE, so the layout
            // keeps their space.
            if (i == 0) {
                mNext.setEnabled(true);
                mBack.setEnabled(false);
                mBack.setVisibility(View.INVISIBLE);


            } else if (i == mDots.length - 1) {

                mNext.setEnabled(true);
                mNext.setVisibility(View.INVISIBLE);
                mBack.setEnabled(true);
                mBack.setVisibility(View.VISIBLE);

            } else {
                mNext.setEnabled(true);
                mBack.setEnabled(true);
                mBack.setVisibility(View.VISIBLE);
                mNext.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Back opens MainActivity explicitly and finishes this screen instead of popping the back
     * stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(MakharijActivity.this, MainActivity.class));
        finish();
    }

    public void icon_daleel(View view) {
        startActivity(new Intent(MakharijActivity.this, hafsActivity.class));
        finish();
    }

    public void icon_exam1(View view) {
        startActivity(new Intent(MakharijActivity.this, Main2Activity.class));
        finish();
    }

    public void icon_exam2(View view) {
        startActivity(new Intent(MakharijActivity.this, Main3Activity.class));
        finish();
    }

    public void icon_settings(View view) {
        Intent intent = new Intent(MakharijActivity.this , SettingsActivity.class);
        intent.putExtra("source","MakharijActivity");
        startActivity(intent);
        finish();
    }
    public void icon_eval(View view) {
        Intent intent = new Intent(MakharijActivity.this , ScoreBoardActivity.class);
        intent.putExtra("source","MakharijActivity");
        startActivity(intent);
        finish();
    }

}
