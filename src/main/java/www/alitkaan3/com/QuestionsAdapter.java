/*
 * List adapter for quiz questions that shows each one with its id, four options and an answered
 * label, and supports text search. modellist is the list on screen and is the caller's own list
 * object, which filter changes in place; arrayList is a copy taken once in the constructor and is
 * what filter searches. Each row has a share button and a tap action that opens oneQuestion for
 * that id and finishes the host activity when the context is one.
 */
package www.alitkaan3.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QuestionsAdapter extends BaseAdapter {

    /**
     * Rebuilt by each share click from the tapped row's question.
     */
    String QuestionShare;
    Context context;
    List<Question> modellist;
    ArrayList<Question> arrayList;
     LayoutInflater inflater;
    /**
     * Reassigned on every getView call to the "Questions" preferences.
     */
    public SharedPreferences shared;


    public QuestionsAdapter(Context ctx, List<Question> modellist){
        context = ctx;
        this.modellist = modellist;
        // The copy is needed because filter clears modellist; if both names pointed to one list,
        // clearing it would lose every question.
        arrayList = new ArrayList<>();
        arrayList.addAll(modellist);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Counts the filtered list, so the rows on screen follow the last filter call.
        return modellist.size();
    }

    @Override
    public Object getItem(int position) {
        return modellist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the filtered list, so the same question can get a different id
        // after a search.
        return position;
    }

    public class ViewHolder{
        TextView theQuestion, theOptions, status;
        ImageView theShare;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final ViewHolder holder;

        // A recycled row reuses its holder from the tag, so findViewById runs only when a row is
        // first inflated.
        if (view == null) {

            holder = new ViewHolder();
            // With a null parent, the layout_ attributes on the row's root view are not applied.
            view = inflater.inflate(R.layout.item_list_view3, null);

            //Getting view elements:
            holder.theQuestion = view.findViewById(R.id.theQuestion);
            holder.theOptions = view.findViewById(R.id.theOptions);
            holder.theShare = view.findViewById(R.id.theShare);
            holder.status = view.findViewById(R.id.status);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        //Getting question & check for its status and showing it *************************************
        final Question question = modellist.get(position);
        holder.theQuestion.setText(  question.getId() + ". " +  question.getQuestion());
        holder.theOptions.setText("1. " + question.getOption1() + "\n" + "2. " + question.getOption2() + "\n" + "3. " + question.getOption3() + "\n" + "4. " + question.getOption4());

        shared = context.getSharedPreferences("Questions", Context.MODE_PRIVATE);
        // The key is "Q" plus the id, with "0" when absent. Example: Q12 stored as "3" shows the
        // answered label on question 12; "0" or a missing key shows none. A stored value that is
        // not a number makes Integer.valueOf throw.
        String status = shared.getString("Q" + question.getId(),"0");
        if (status != null) {
            if (Integer.valueOf(status) > 0) {
                holder.status.setText("تم إجابته");
            } else {
                holder.status.setText("");
            }
        }else{
            holder.status.setText("");
        }
        //*******************************************************************************

        holder.theShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Get current question:
                QuestionShare = question.getQuestion() + "\n";
                QuestionShare =  QuestionShare + "1. " + question.getOption1() + "\n"
                        + "2. " + question.getOption2() + "\n"
                        + "3. " + question.getOption3() + "\n"
                        + "4. " + question.getOption4() ;


                String appName = "تطبيق " + context.getResources().getString(R.string.app_name);

                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);

                // Share text: the question, numbered options, a blank line, an Arabic line naming
                // the app, and the store link.
                share.putExtra(Intent.EXTRA_TEXT, QuestionShare + "\n\n" + appName + "\n" + "https://play.google.com/store/apps/details?id=www.alitkaan3.com");
                share.setType("text/plain");
                context.startActivity(share);
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id goes out as a String extra under "QuestionId".
                String QID = String.valueOf(question.getId());

                //Open question after clicking it:
                Intent QuestionIntent = new Intent(context, oneQuestion.class);
                QuestionIntent.putExtra("QuestionId", QID);
                QuestionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(QuestionIntent);

                //Close the current activity if the adapter belongs to one:
                if (context instanceof Activity)
                {
                    ((Activity)context).finish();
                }
            }
        });
        return view;
    }

    //filter method
    public void filter(String charText){
        // The query and every text field are lower-cased with the same default locale, so matching
        // ignores case.
        charText = charText.toLowerCase(Locale.getDefault());
        modellist.clear();
        // An empty query restores the full list from the copy.
        if (charText.length() == 0){
            modellist.addAll(arrayList);
        }else{
            // The else-if chain adds each question at most once even when several fields match.
            // The id test is a plain contains on its digits, so "12" matches ids 12, 112 and 120.
            for (Question wp : arrayList)
            {
                if (String.valueOf(wp.getId()).contains(charText)){
                    modellist.add(wp);
                }
               else if (wp.getQuestion().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    modellist.add(wp);
                }
               else if (wp.getOption1().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    modellist.add(wp);
                }
               else if (wp.getOption2().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    modellist.add(wp);
                }
               else if (wp.getOption3().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    modellist.add(wp);
                }
               else if (wp.getOption4().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    modellist.add(wp);
                }

            }
        }
        // Makes the list rebuild its rows from the new contents of modellist.
        notifyDataSetChanged();
    }

}
