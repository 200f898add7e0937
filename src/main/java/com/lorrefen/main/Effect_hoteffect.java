/*
 * Shows five equalizer sliders for the upper bands and keeps a text label beside each one in step
 * with it. In onAttach, the host activity becomes the SeekBarChange callback if it implements that
 * interface. In onActivityCreated, the views are bound and the saved positions restored. After
 * that, every slider move runs its listener, which rewrites the label and forwards the raw
 * progress with a band index and a flag. The sliders report bands 2 to 4, and the 1K slider shares
 * band 2 with the 500 slider of Effect_loweffect, which sends true where this one sends false.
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

public class Effect_hoteffect extends Fragment {
    View view;

    /**
     * Each listener below maps progress p to p / 3.3333333 - 15 and truncates toward zero. For
     * example, 50 gives 0, 80 gives 24 - 15 = 9, 5 gives -13.5 and shows as -13, and 0 gives -15.
     * Only the label gets that number; the callback still receives the untouched progress.
     */
    SeekBar.OnSeekBarChangeListener effect_custom_seekbar1K_listener=new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            float musicdb_value = progress / 3.3333333f - 15.0f;
            int musicdb_value_int=(int)musicdb_value;
            textview1khz.setText(musicdb_value_int+"");

            // The callback is null before attach, after detach, or when the host does not
            // implement SeekBarChange, so the label still updates but nothing is forwarded.
            if( seekBarChange!=null) {
                seekBarChange.seekbarvalue(seekBar, 2, progress, false);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


    SeekBar.OnSeekBarChangeListener effect_custom_seekbar2K_listener=new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            float musicdb_value = progress / 3.3333333f - 15.0f;
            int musicdb_value_int = (int) musicdb_value;
            textview2khz.setText(musicdb_value_int + "");
            if( seekBarChange!=null) {
                // Pairs with the 4K slider: both report band 3 and are told apart only by this
                // true flag against its false.
                seekBarChange.seekbarvalue(seekBar, 3, progress, true);
            }
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    SeekBar.OnSeekBarChangeListener effect_custom_seekbar4K_listener=new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

            float musicdb_value = progress / 3.3333333f - 15.0f;
            int musicdb_value_int=(int)musicdb_value;
            textview4khz.setText(musicdb_value_int+"");
            if( seekBarChange!=null) {
                seekBarChange.seekbarvalue(seekBar, 3, progress, false);
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


    SeekBar.OnSeekBarChangeListener effect_custom_seekbar8K_listener=new SeekBar.OnSeekBarChangeListener() {


        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

            float musicdb_value = progress / 3.3333333f - 15.0f;
            int musicdb_value_int=(int)musicdb_value;
            textview8khz.setText(musicdb_value_int + "");
            if( seekBarChange!=null) {
                // The 8K and 16K sliders share band 4 in the same way, with true here and false
                // below.
                seekBarChange.seekbarvalue(seekBar, 4, progress, true);
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    SeekBar.OnSeekBarChangeListener effect_custom_seekbar16K_listener=new SeekBar.OnSeekBarChangeListener() {


        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

            float musicdb_value = progress / 3.3333333f - 15.0f;
            int musicdb_value_int=(int)musicdb_value;
            textview16khz.setText(musicdb_value_int + "");

            if(seekBarChange!=null) {
                seekBarChange.seekbarvalue(seekBar, 4, progress, false);
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    /**
     * Static, so these references belong to the class, and each initView call replaces them for
     * every instance.
     */
    static Effect_MySeekBar effect_custom_seekbar1K;
    static Effect_MySeekBar effect_custom_seekbar2K;
    static Effect_MySeekBar effect_custom_seekbar4K;
    static Effect_MySeekBar effect_custom_seekbar8K;
    static Effect_MySeekBar effect_custom_seekbar16K;
    

    TextView textview1khz;

    TextView textview2khz;

    TextView textview4khz;

    TextView textview8khz;

    TextView textview16khz;
    /**
     * Positions last read by loadeffectvalue; nothing in this class writes them back to storage.
     */
    int effect1k;
    int effect2k;
    int effect4k;
    int effect8k;
    int effect16k;
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied
        // here; the view is only stored, and binding waits for onActivityCreated.
        view= layoutInflater.inflate(R.layout.effec_hot_fragment,null);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the interface leaves the field null instead of failing
        // with a cast exception.
        if(activity instanceof SeekBarChange) {
            seekBarChange = (SeekBarChange) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that slider moves after detach do not call into an activity that is gone.
        seekBarChange=null;
    }

    private SeekBarChange seekBarChange;
    public interface SeekBarChange{
        /**
         * band is the equalizer band shared by two sliders (2 to 4 here). progress is the raw
         * progress, not decibels. halve tells the two sliders on one band apart.
         */
        void seekbarvalue(View seekBar,int band,int progress,boolean halve);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the stored view is already inflated when the findViewById
        // calls use it.
        initView(view);
    }

    public void initView(View view){
        textview1khz=(TextView) view.findViewById(R.id.textView_1khz);
        textview2khz=(TextView) view.findViewById(R.id.textView_2khz);
        textview4khz=(TextView) view.findViewById(R.id.textView_4khz);
        textview8khz=(TextView) view.findViewById(R.id.textView_8khz);
        textview16khz=(TextView) view.findViewById(R.id.textView_16khz);

        effect_custom_seekbar1K = (Effect_MySeekBar) view.findViewById(R.id.effect_custom_seekbar1K);
        effect_custom_seekbar2K = (Effect_MySeekBar) view.findViewById(R.id.effect_custom_seekbar2K);
        effect_custom_seekbar4K = (Effect_MySeekBar) view.findViewById(R.id.effect_custom_seekbar4K);
        effect_custom_seekbar8K = (Effect_MySeekBar) view.findViewById(R.id.effect_custom_seekbar8K);
        effect_custom_seekbar16K = (Effect_MySeekBar) view.findViewById(R.id.effect_custom_seekbar16K);


        // Listeners are set before loadeffectvalue so that the restored positions pass through
        // them and refresh the labels and the callback.
        effect_custom_seekbar1K.setOnSeekBarChangeListener(effect_custom_seekbar1K_listener);
        effect_custom_seekbar2K.setOnSeekBarChangeListener(effect_custom_seekbar2K_listener);
        effect_custom_seekbar4K.setOnSeekBarChangeListener(effect_custom_seekbar4K_listener);
        effect_custom_seekbar8K.setOnSeekBarChangeListener(effect_custom_seekbar8K_listener);
        effect_custom_seekbar16K.setOnSeekBarChangeListener(effect_custom_seekbar16K_listener);

        loadeffectvalue();
    }

    public void loadeffectvalue(){
        // Each band has its own stored key, and 50 is passed as the fallback value, which the
        // listeners display as 0. getActivity() needs the fragment attached, which holds by the
        // time onActivityCreated runs.
        effect1k = BaseTools.getInt(getActivity(),"effect1k",50);
        effect2k = BaseTools.getInt(getActivity(),"effect2k",50);
        effect4k = BaseTools.getInt(getActivity(),"effect4k",50);
        effect8k = BaseTools.getInt(getActivity(),"effect8k",50);
        effect16k = BaseTools.getInt(getActivity(),"effect16k",50);


        // Each slider gets its progress first, and only then is onSeekBarChanged, an
        // Effect_MySeekBar method, called on it, so that call sees the restored value.
        effect_custom_seekbar1K.setProgress(effect1k);
        effect_custom_seekbar1K.onSeekBarChanged();
        effect_custom_seekbar2K.setProgress(effect2k);
        effect_custom_seekbar2K.onSeekBarChanged();
        effect_custom_seekbar4K.setProgress(effect4k);
        effect_custom_seekbar4K.onSeekBarChanged();
        effect_custom_seekbar8K.setProgress(effect8k);
        effect_custom_seekbar8K.onSeekBarChanged();
        effect_custom_seekbar16K.setProgress(effect16k);
        effect_custom_seekbar16K.onSeekBarChanged();

    }

}
