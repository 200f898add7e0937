/*
 * Shows the five lower equalizer sliders, 31 to 500, each with a text label that follows its
 * position. In onAttach, the host activity becomes the SeekBarChange2 callback if it implements
 * that interface. onCreateView inflates the layout and at once binds the views, attaches the
 * listeners and restores the saved positions. Each move runs its listener, which rewrites the
 * label and forwards the raw progress, a band from 0 to 2 and a flag.
 */
package com.lorrefen.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.common.BaseTools;
import com.lorrefen.view.Effect_MySeekBar;
import com.dorredor.equalizermusic.R;

public class Effect_loweffect extends Fragment {
    View view;

    /**
     * Uses the same conversion as the upper bands: progress p shows as (int)(p / 3.3333333 - 15).
     * So 0 shows -15, 50 shows 0, 100 shows 15, and 95 gives 13.5, which is cut toward zero to 13.
     */
    SeekBar.OnSeekBarChangeListener effect_custom_seekbar31_listener=new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
         float musicdb_value = progress / 3.3333333f - 15.0f;
            int musicdb_value_int=(int)musicdb_value;
            textview31hz.setText(musicdb_value_int+"");
            // Skipped when the host does not implement SeekBarChange2 or after onDetach; the label
            // above is updated either way.
            if( seekBarChange2!=null) {
                // 31 and 63 share band 0, and 125 and 250 share band 1; in each pair, the lower
                // slider sends true.
                seekBarChange2.seekbarvalue(seekBar, 0, progress, true);
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    SeekBar.OnSeekBarChangeListener effect_custom_seekbar63_listener=new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            float musicdb_value = progress / 3.3333333f - 15.0f;
            int musicdb_value_int=(int)musicdb_value;
            textview63hz.setText(musicdb_value_int+"");
            if( seekBarChange2!=null) {
                seekBarChange2.seekbarvalue(seekBar, 0, progress, false);
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    SeekBar.OnSeekBarChangeListener effect_custom_seekbar125_listener=new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

            float musicdb_value = progress / 3.3333333f - 15.0f;
            int musicdb_value_int=(int)musicdb_value;
            textview125hz.setText(musicdb_value_int+"");
            if( seekBarChange2!=null) {
                seekBarChange2.seekbarvalue(seekBar, 1, progress, true);
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    SeekBar.OnSeekBarChangeListener effect_custom_seekbar250_listener=new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

            float musicdb_value = progress / 3.3333333f - 15.0f;
            int musicdb_value_int=(int)musicdb_value;
            textview250hz.setText(musicdb_value_int+"");
            if( seekBarChange2!=null) {
                seekBarChange2.seekbarvalue(seekBar, 1, progress, false);
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    SeekBar.OnSeekBarChangeListener effect_custom_seekbar500_listener=new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

            float musicdb_value = progress / 3.3333333f - 15.0f;
            int musicdb_value_int=(int)musicdb_value;
            textview500hz.setText(musicdb_value_int+"");
            if( seekBarChange2!=null) {
                // Band 2 is split across fragments: this slider sends true, while the 1K slider of
                // Effect_hoteffect sends false.
                seekBarChange2.seekbarvalue(seekBar, 2, progress, true);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };



    TextView textview31hz;

    TextView textview63hz;

    TextView textview125hz;

    TextView textview250hz;

    TextView textview500hz;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casting only after the instanceof check means an unrelated host throws no
        // ClassCastException; it simply gets no callbacks.
        if(activity instanceof SeekBarChange2) {
            seekBarChange2 = (SeekBarChange2) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the listeners from reaching a detached activity.
        seekBarChange2=null;
    }

    private SeekBarChange2 seekBarChange2;
    public interface SeekBarChange2{
        /**
         * band is the shared equalizer band (0 to 2 here). progress is raw progress. halve picks
         * which of the paired sliders moved.
         */
        void seekbarvalue(View seekBar,int band,int progress,boolean halve);
    }

    /**
     * Hold the positions last loaded from storage; only loadeffectvalue assigns them.
     */
    int effect31;
    int effect63;
    int effect125;
    int effect250;
    int effect500;
    /**
     * Static fields are shared by all instances, so creating a second fragment rebinds them to its
     * own sliders.
     */
    static Effect_MySeekBar effect_custom_seekbar31;
    static Effect_MySeekBar effect_custom_seekbar63;
    static Effect_MySeekBar effect_custom_seekbar125 ;
    static Effect_MySeekBar effect_custom_seekbar250;
    static Effect_MySeekBar effect_custom_seekbar500;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Unlike the upper-band fragment, this one binds its views here rather than in
        // onActivityCreated. That works because onAttach has already run, so getActivity() inside
        // loadeffectvalue has an activity to return.
        view= layoutInflater.inflate(R.layout.effect_low_fragment,null);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }



    public void initView(View view){
        textview31hz=(TextView) view.findViewById(R.id.textView_31hz);
        textview63hz=(TextView) view.findViewById(R.id.textView_63hz);
        textview125hz=(TextView) view.findViewById(R.id.textView_125hz);
        textview250hz=(TextView) view.findViewById(R.id.textView_250hz);
        textview500hz=(TextView) view.findViewById(R.id.textView_500hz);

        effect_custom_seekbar31 = (Effect_MySeekBar) view.findViewById(R.id.effect_custom_seekbar31);
        effect_custom_seekbar63 = (Effect_MySeekBar) view.findViewById(R.id.effect_custom_seekbar63);
        effect_custom_seekbar125 = (Effect_MySeekBar) view.findViewById(R.id.effect_custom_seekbar125);
        effect_custom_seekbar250 = (Effect_MySeekBar) view.findViewById(R.id.effect_custom_seekbar250);
        effect_custom_seekbar500 = (Effect_MySeekBar) view.findViewById(R.id.effect_custom_seekbar500);



        // Registered before loading so that setting each restored progress runs the listener,
        // which fills the label and informs the host.
        effect_custom_seekbar31.setOnSeekBarChangeListener(effect_custom_seekbar31_listener);
        effect_custom_seekbar63.setOnSeekBarChangeListener(effect_custom_seekbar63_listener);
        effect_custom_seekbar125.setOnSeekBarChangeListener(effect_custom_seekbar125_listener);
        effect_custom_seekbar250.setOnSeekBarChangeListener(effect_custom_seekbar250_listener);
        effect_custom_seekbar500.setOnSeekBarChangeListener(effect_custom_seekbar500_listener);

        loadeffectvalue();

    }
    public void loadeffectvalue(){
        // Keys are per band, and 50 is the fallback argument, which displays as 0.
        effect31 = BaseTools.getInt(getActivity(),"effect31",50);
        effect63 = BaseTools.getInt(getActivity(),"effect63",50);
        effect125 = BaseTools.getInt(getActivity(),"effect125",50);
        effect250 = BaseTools.getInt(getActivity(),"effect250",50);
        effect500 = BaseTools.getInt(getActivity(),"effect500",50);
        // For each slider, setProgress comes before onSeekBarChanged, so that method runs with the
        // restored value already in place.
        effect_custom_seekbar31.setProgress(effect31);
        effect_custom_seekbar31.onSeekBarChanged();
        effect_custom_seekbar63.setProgress(effect63);
        effect_custom_seekbar63.onSeekBarChanged();
        effect_custom_seekbar125.setProgress(effect125);
        effect_custom_seekbar125.onSeekBarChanged();
        effect_custom_seekbar250.setProgress(effect250);
        effect_custom_seekbar250.onSeekBarChanged();
        effect_custom_seekbar500.setProgress(effect500);
        effect_custom_seekbar500.onSeekBarChanged();

    }

}
