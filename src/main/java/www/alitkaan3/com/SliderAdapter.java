/*
 * Supplies three slides to a ViewPager, each inflated from slide_layout with a title, picture and
 * HTML-parsed caption taken from the parallel arrays at the same position. Each page view is also
 * the key object the pager tracks, so isViewFromObject compares identity and destroyItem removes
 * that same view. Tapping a slide's picture opens a link chosen by position through an ACTION_VIEW
 * intent.
 */
package www.alitkaan3.com;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

public class SliderAdapter extends PagerAdapter {

    Context context;
    LayoutInflater layoutInflater;

    /**
     * titles, images, general and the URL switch in instantiateItem are indexed by the same
     * position and must keep the same length; getCount follows titles.
     */
    public String[] titles = {
            "منارة الإتقان",
            "سين جيم",
            "دليل الإتقان"
    };
    public int[] images = {
            R.drawable.manarah,
            R.drawable.seenjeem,
            R.drawable.daleel
    };

    public String[] general = {
            "انقر على الصورة للقراءة أو التحميل",
            "انقر على الصورة للقراءة أو التحميل",
            "انقر على الصورة للقراءة أو التحميل"
    };

    public SliderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and added by hand, because a PagerAdapter must add its
        // own page and return an object that identifies it.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.slide_layout, container, false);

        TextView txt1 = view.findViewById(R.id.letter);
        ImageView img = view.findViewById(R.id.image);
        TextView txt2 = view.findViewById(R.id.general);

        txt1.setText("كتاب " + titles[position]);
        img.setImageResource(images[position]);
        // Html.fromHtml lets the caption strings carry markup.
        txt2.setText(Html.fromHtml(general[position]));

        container.addView(view);

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String finalUrl = "";
                // The position captured from instantiateItem picks the link; the switch has cases
                // only for 0 to 2.
                switch (position) {
                    case 0:
                        finalUrl = "https://drive.google.com/file/d/10sWP4iKkhK3htrM8OQMns_tpKwM758kl/view?usp=sharing";
                        break;
                    case 1:
                        finalUrl = "https://drive.google.com/file/d/1zUSyvRTKnJQ6tFqZr3Z5NbTcjDAY6UHx/view?usp=sharing";
                        break;
                    case 2:
                        finalUrl = "https://drive.google.com/file/d/1LWh3SJHvIh23q8_Pi2yi2lbhrW5yBpkt/view?usp=sharing";
                        break;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
                // Started from the adapter's context. If no app can handle ACTION_VIEW, the
                // ActivityNotFoundException is caught and a message toast is shown instead.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Utils.CustomToast(context, "لا يمكن الوصول لرابط الكتاب");
                }
            }
        });

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires slide_layout's root to be a LinearLayout; any other root type would
        // throw ClassCastException here.
        container.removeView((LinearLayout) object);
    }
}
