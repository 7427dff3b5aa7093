/*
 * Bridge object handed to a WebView so page JavaScript can show a toast and read the user's chosen
 * font and colour scheme. Each getter reads an integer code from the "UserData" preferences on
 * every call. A switch then maps that code to a font-family name or a hex colour string, and codes
 * outside the listed cases return the value the getter starts with.
 */
package www.alitkaan3.com;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class JSInterface {
    public JSInterface(Context c){
        mContext = c;
    }
    private Context mContext;

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_LONG).show();
    }
    @JavascriptInterface
    public String getMyFont() {
        shared  = mContext.getSharedPreferences("UserData",Context.MODE_PRIVATE);
        // "myFont" codes 1 to 6 each choose a family; the default code 4 and any unknown code both
        // give "barada".
        int f = shared.getInt("myFont",4);
        String Ffamily = "barada";
        switch (f){
            case 1:
                Ffamily = "aaagolden" ;
                break;
            case 2:
                Ffamily = "hacen" ;
                break;
            case 3:
                Ffamily = "aljazeera" ;
                break;
            case 4:
                Ffamily = "barada" ;
                break;
            case 5:
                Ffamily = "times" ;
                break;
            case 6:
                Ffamily = "calibri" ;
                break;
        }
        return Ffamily;
    }
    @JavascriptInterface
    public String getMyColor() {
        shared  = mContext.getSharedPreferences("UserData",Context.MODE_PRIVATE);
        // "myStyle" codes run in steps of ten from 10 to 60, with 30 as the default. The same code
        // drives getMyColorB, so the two colours of a scheme stay paired.
        int f = shared.getInt("myStyle",30);
        // Only this fallback carries a leading "#"; the case values are bare hex digits.
        String MyColor = "#1565C0";
        switch (f){
            case 10:
                MyColor = "008577" ;
                break;
            case 20:
                MyColor = "C51A1C" ;
                break;
            case 30:
                MyColor = "1565C0" ;
                break;
            case 40:
                MyColor = "8B7969" ;
                break;
            case 50:
                MyColor = "6f2699" ;
                break;
            case 60:
                MyColor = "A73A13" ;
                break;
        }
        return MyColor;
    }
    @JavascriptInterface
    public String getMyColorB() {
        shared  = mContext.getSharedPreferences("UserData",Context.MODE_PRIVATE);
        int f = shared.getInt("myStyle",30);
        String MyColor = "A4D9F8";
        switch (f){
            case 10:
                MyColor = "8AF3E1" ;
                break;
            case 20:
                MyColor = "FFE1E1" ;
                break;
            case 30:
                MyColor = "A4D9F8" ;
                break;
            case 40:
                MyColor = "DFC2AF" ;
                break;
            case 50:
                MyColor = "C39DE2" ;
                break;
            case 60:
                MyColor = "FCC1AC" ;
                break;
        }
        return MyColor;
    }
    /**
     * Reassigned on each getter call instead of being read once in the constructor.
     */
    private SharedPreferences shared;
}
