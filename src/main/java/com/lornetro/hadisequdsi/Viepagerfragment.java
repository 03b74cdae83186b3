/*
 * Fragment page that shows one Hadith: the Arabic text, the English text and the Arabic reference.
 * The host must supply a Hadith under the key obj in the fragment arguments before the view is
 * created, because the view has no other data source.
 */
package com.lornetro.hadisequdsi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lornetro.hadithnawawi.R;

public class Viepagerfragment extends Fragment {
    TextView textref,textviewarbi,textvieweng;
    Context context;
    LinearLayout linearlayout,scrolllinear;
    ScrollView scrollview;
    ImageView imglike,imgshare;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_viepagerfragment, container, false);
        context=getActivity();
        linearlayout=view.findViewById(R.id.reflinearlayout);
        scrollview=view.findViewById(R.id.scrollview);
        textref=view.findViewById(R.id.textviewref);
        textviewarbi=view.findViewById(R.id.textviewarbi);
        textvieweng=view.findViewById(R.id.textvieweng);
        // If no arguments were set, getArguments returns null and the next line throws. If obj is
        // not a Hadith, the cast throws.
        Bundle bundle=this.getArguments();
        Hadith hadisobj= (Hadith) bundle.getSerializable("obj");
        textviewarbi.setText(hadisobj.getHadith_AR());
        textvieweng.setText(hadisobj.getHadith_EN());
        textref.setText(hadisobj.getRefrence_AR());
        return view;
    }

    /**
     * The settings item is consumed without any action. Other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {


        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
