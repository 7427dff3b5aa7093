package www.alitkaan3.com;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Static helpers that activities share for theming, custom toasts and animated scrolling.
 */
public class Utils {

    private static int sTheme;
    /**
     * Reassigned on every onActivityCreateSetTheme call, so it holds the preferences of whichever
     * activity was themed last.
     */
    public static SharedPreferences shared ;


    /**
     * Stores the theme and restarts the activity with a fade transition.
     */
    public static void changeToTheme(Activity activity, int theme)
    {
        // The restarted instance does not keep this value. Its theme comes from
        // onActivityCreateSetTheme, which recomputes sTheme from the stored preferences.
        sTheme = theme;
        activity.finish();

        activity.startActivity(new Intent(activity, activity.getClass()));
        // Must follow startActivity and finish so the fade replaces the default transition.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }




    /** Sets the activity theme from the saved style and font preferences. */
    public static void onActivityCreateSetTheme(Context context, Activity activity)
    {
        // Callers run this before setContentView, because a theme set afterwards does not reach
        // views already inflated. "UserData" is the same file ViewActivity reads and writes.
        shared = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);

        // The sum picks the style. In the case labels the tens digit is the colour group and the
        // units digit is the font. With nothing stored, 30 + 4 = 34 selects fontBlueBarada.
        // myStyle 20 with myFont 3 gives 23, which selects fontRedaljazeera.
        sTheme =  (shared.getInt("myStyle", 30))
                + (shared.getInt("myFont", 4));

            switch (sTheme)
            {   

                // Any sum without its own case, such as 0 or 67, lands here and gets the same
                // style as 10 and 11.
                default:
                case 11: //🔤 كتابة خضراء , الرقعة
                case 10:
                    activity.setTheme(R.style.fontGreenSan);


                    break;


                case 12: // 🔤 كتابة خضراء , حفص
                    activity.setTheme(R.style.fontGreenhacen);
                     break;

                case 13: //🔤 كتابة خضراء , الجزيرة
                    activity.setTheme(R.style.fontGreenaljazeera);

                    break;
                case 14: // 🔤 كتابة خضراء , بردي
                    activity.setTheme(R.style.fontGreenBarada);
                    break;

                case 15: // 🔤 كتابة خضراء , تايمز

                    activity.setTheme(R.style.fontGreenTimes);
                    break;

                case 16: // 🔤 كتابة خضراء , كاليبري
                    activity.setTheme(R.style.fontGreenCalibri);
                    break;

                // red theme
                case 21: //🔤 كتابة حمراء , الرقعة
                    activity.setTheme(R.style.fontRedSan);

                    break;

                case 22: // 🔤 كتابة حمراء , حفص
                    activity.setTheme(R.style.fontRedhacen);
                    break;

                case 23: //🔤 كتابة حمراء , الجزيرة
                    activity.setTheme(R.style.fontRedaljazeera);

                    break;
                case 24: // 🔤 كتابة حمراء , بردي
                    activity.setTheme(R.style.fontRedBarada);
                    break;

                case 25: // 🔤 كتابة حمراء , تايمز

                    activity.setTheme(R.style.fontRedTimes);
                    break;

                case 26: // 🔤 كتابة حمراء , كاليبري
                    activity.setTheme(R.style.fontRedCalibri);
                    break;

                // blue theme
                case 31: //🔤 كتابة زرقاء , الرقعة
                    activity.setTheme(R.style.fontBlueSan);

                    break;

                case 32: // 🔤 كتابة زرقاء , حفص
                    activity.setTheme(R.style.fontBluehacen);
                    break;

                case 33: //🔤 كتابة زرقاء , الجزيرة
                    activity.setTheme(R.style.fontBluealjazeera);

                    break;
                case 34: // 🔤 كتابة زرقاء , بردي
                    activity.setTheme(R.style.fontBlueBarada);
                    break;

                case 35: // 🔤 كتابة زرقاء , تايمز

                    activity.setTheme(R.style.fontBlueTimes);
                    break;

                case 36: // 🔤 كتابة زرقاء , كاليبري
                    activity.setTheme(R.style.fontBlueCalibri);
                    break;

                // Brown Theme

                case 41: //🔤 كتابة بني , الرقعة
                    activity.setTheme(R.style.fontBrownSan);

                    break;

                case 42: // 🔤 كتابة بني , حفص
                    activity.setTheme(R.style.fontBrownhacen);
                    break;

                case 43: //🔤 كتابة بني , الجزيرة
                    activity.setTheme(R.style.fontBrownaljazeera);
                    break;
                case 44: // 🔤 كتابة بني , بردي
                    activity.setTheme(R.style.fontBrownBarada);
                    break;

                case 45: // 🔤 كتابة بني , تايمز

                    activity.setTheme(R.style.fontBrownTimes);
                    break;

                case 46: // 🔤 كتابة بني , كاليبري
                    activity.setTheme(R.style.fontBrownCalibri);
                    break;



                // Purple Theme

                case 51: //🔤 كتابة بنفسجي , الرقعة
                    activity.setTheme(R.style.fontPurpleSan);

                    break;

                case 52: // 🔤 كتابة بنفسجي , حفص
                    activity.setTheme(R.style.fontPurplehacen);
                    break;

                case 53: //🔤 كتابة بنفسجي , الجزيرة
                    activity.setTheme(R.style.fontPurplealjazeera);

                    break;
                case 54: // 🔤 كتابة بنفسجي , بردي
                    activity.setTheme(R.style.fontPurpleBarada);
                    break;

                case 55: // 🔤 كتابة بنفسجي , تايمز

                    activity.setTheme(R.style.fontPurpleTimes);
                    break;

                case 56: // 🔤 كتابة بنفسجي , كاليبري
                    activity.setTheme(R.style.fontPurpleCalibri);
                    break;


                // Orange Theme

                case 61: //🔤 كتابة برتقالي , الرقعة
                    activity.setTheme(R.style.fontOrangeSan);

                    break;

                case 62: // 🔤 كتابة برتقالي , حفص
                    activity.setTheme(R.style.fontOrangehacen);
                    break;

                case 63: //🔤 كتابة برتقالي , الجزيرة
                    activity.setTheme(R.style.fontOrangealjazeera);

                    break;
                case 64: // 🔤 كتابة برتقالي , بردي
                    activity.setTheme(R.style.fontOrangeBarada);
                    break;

                case 65: // 🔤 كتابة برتقالي , تايمز
                    activity.setTheme(R.style.fontOrangeTimes);
                    break;

                case 66: // 🔤 كتابة برتقالي , كاليبري
                    activity.setTheme(R.style.fontOrangeCalibri);
                    break;
            }

        }


    public static void CustomToast(Context context, String message){
        // The toast is built on the application context. The layout is inflated from the given
        // context, so it picks up that context's theme.
        final Toast toast = new Toast(context.getApplicationContext());

        LayoutInflater inflater = LayoutInflater.from(context);
        // No parent view group is passed because the toast holds the inflated layout.
        final View toastLayout = inflater.inflate(R.layout.toast_layout, null);
        TextView toastTextView = toastLayout.findViewById(R.id.toastTextView);
        toastTextView.setText(message);
        toast.setView(toastLayout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * Animates both scroll offsets back to 0 together over 2.5 seconds instead of jumping.
     */
    public static void scrollToTop(WebView webView) {
        // Create an ObjectAnimator to animate the scroll X position to 0
        ObjectAnimator scrollXAnimator = ObjectAnimator.ofInt(webView, "scrollX", 0);

        // Create an ObjectAnimator to animate the scroll Y position to 0
        ObjectAnimator scrollYAnimator = ObjectAnimator.ofInt(webView, "scrollY", 0);

        // Create an AnimatorSet to combine the two ObjectAnimators
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(2500); // set animation duration
        animatorSet.playTogether(scrollXAnimator, scrollYAnimator);

        // Add a listener to be notified when the animation is finished
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) { }

            @Override
            public void onAnimationEnd(Animator animator) { }

            @Override
            public void onAnimationCancel(Animator animator) { }

            @Override
            public void onAnimationRepeat(Animator animator) { }
        });

        // Start the animation
        animatorSet.start();
    }
}
