/*
 * Runs the custom equalizer screen: a two-page pager of sliders (low-frequency page first,
 * high-frequency page second) reports each slider move to this activity, which writes it as a band
 * level to the equalizer held statically by MyAppication. Slider positions are saved through
 * BaseTools under keys such as "effect1k" on pause, on reset and on long-press exit.
 * loadeffectvalue reads those keys into the effect fields, and loadeffect copies the fields onto
 * the sliders, which both fragment classes expose as static fields. A Visualizer on audio session
 * 0 feeds a BaseVisualizerView placed in the screen's layout. The running instance is kept in a
 * static field, and creating a new one finishes any registered earlier one.
 */
package com.lorrefen.main;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.common.BaseTools;
import com.common.common.RoundBitmap;
import com.lorrefen.appcation.MyAppication;
import com.lorrefen.service.NoticeService;
import com.lorrefen.view.BaseVisualizerView;
import com.dorredor.equalizermusic.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mbapp.smartsystem.MbappSS;
import com.mbapp.smartsystem.SSButtonPressListener;
import com.mbapp.smartsystem.SpriteButtonListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Implements the slider callbacks of both fragment classes, so moves on either page arrive at the
 * seekbarvalue override below and reach the same equalizer.
 */
public class Effect_custom_Activity extends FragmentActivity implements Effect_hoteffect.SeekBarChange,
        Effect_loweffect.SeekBarChange2 {

    /**
     * Assigned at the end of every onCreate; the next onCreate and the exit long-press read it to
     * finish the registered screen.
     */
    public static Effect_custom_Activity effect_custom_Activity_instence = null;
    MyAppication myAppication;
    /*---visualizer---*/
    private static final float VISUALIZER_HEIGHT_DIP = 50f;

    BaseVisualizerView mBaseVisualizerView;
    Visualizer mVisualizer;
    LinearLayout effect_custem_fastsetting;
    LinearLayout effect_custem_linearlayout;
    RelativeLayout effect_custem_relativelayout_bg;
    RelativeLayout effect_topbaseline_relativelayout_bg;
    ImageView start_musicapp;
    TextView effect_close;
    TextView effect_custem_viewpaper_line1;
    TextView effect_custem_viewpaper_line2;
    LinearLayout effect_custom_resetting;

    ViewPager effect_custom_viewpager;
    /**
     * Page order matters: index 0 is the low-frequency fragment and index 1 the high-frequency
     * one, matching the cases in onPageSelected.
     */
    private ArrayList<Fragment> fragmentsList;

    Effect_hoteffect effect_hoteffect;
    Effect_loweffect effect_loweffect;

    /**
     * Created only when no earlier instance was registered, so it stays null in later instances;
     * the ad listener checks for null before showing.
     */
    private InterstitialAd interstitial;
    private FrameLayout giftArea;
    private TextView giftCount;
    private SpriteButtonListener giftListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MbappSS.getInstance().init(this);
        setContentView(R.layout.effect_custem_activity);
        // When an earlier instance is still registered it is finished, and the service start and
        // ad load below are skipped, so they run only when no instance was registered.
        if (effect_custom_Activity_instence != null) {
            effect_custom_Activity_instence.finish();
        } else {
            Intent intent = new Intent(Effect_custom_Activity.this, NoticeService.class);
            getApplicationContext().startService(intent);
            interstitial = new InterstitialAd(Effect_custom_Activity.this);
            interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
            // The interstitial is shown as soon as it finishes loading, but only while the "admob"
            // config value from MbappSS equals "on".
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (interstitial != null&&MbappSS.getInstance().getConfig(Effect_custom_Activity.this, "admob").equals("on")) {
                        interstitial.show();
                    }
                }
            });
        }

        // Set after the check above, so that check sees the previous instance rather than this
        // one.
        effect_custom_Activity_instence = this;
        giftArea = (FrameLayout) findViewById(R.id.gift_area);
        giftCount = (TextView) findViewById(R.id.gift_count);
        giftArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MbappSS.getInstance().clickSpriteButton(Effect_custom_Activity.this);
            }
        });
        myAppication = MyAppication.getInstance();
        // Both fragments are created before initView because initView puts them into the pager's
        // page list.
        effect_hoteffect = new Effect_hoteffect();
        effect_loweffect = new Effect_loweffect();
        // initView must run before the visualizer block and corners(), because it looks up
        // effect_custem_linearlayout and effect_custem_relativelayout_bg, which those steps use.
        initView();
        aboutnotification();
        findViewById(R.id.soundeffect_custom_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Effect_custom_Activity.this, Effect_MainActivity.class));
                overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        });

        mBaseVisualizerView = new BaseVisualizerView(this);
        // The height is 100dp turned into pixels by the screen density; at density 2.0 it is 200
        // px.
        mBaseVisualizerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                (int) (100.0F * getResources().getDisplayMetrics().density)));
        effect_custem_linearlayout.addView(mBaseVisualizerView);

        // Session 0 attaches the visualizer to the global output mix rather than one player's
        // session.
        mVisualizer = new Visualizer(0);
        // The capture size can only be changed while the visualizer is disabled, so it is switched
        // off, set to the largest size the device allows (index 1 of the range), then switched
        // back on.
        mVisualizer.setEnabled(false);
        mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        mBaseVisualizerView.setVisualizer(mVisualizer);
        mVisualizer.setEnabled(true);

        corners();

    }

    @Override
    protected void onResume() {
        // Built once and reused, so repeated resumes register the same listener object.
        if (giftListener == null) {
            giftListener = new SpriteButtonListener() {

                @Override
                public void onChange(boolean isShow, int newNum) {
                    // When the gift area is hidden, the count is not touched; when shown, the
                    // badge appears only for a positive count, e.g. 3 shows "3" and 0 hides the
                    // badge but keeps the area.
                    if (isShow) {
                        if (newNum > 0) {
                            giftCount.setText(newNum + "");
                            giftCount.setVisibility(View.VISIBLE);
                        } else {
                            giftCount.setVisibility(View.GONE);
                        }
                        giftArea.setVisibility(View.VISIBLE);
                    } else {
                        giftArea.setVisibility(View.GONE);
                    }

                }
            };
        }
        // Paired with spriteButtonPause in onPause, so gift updates only arrive while the screen
        // is in the foreground.
        MbappSS.getInstance().spriteButtonResume(giftListener);
        MobclickAgent.onResume(this);
        super.onResume();
    }


    public void initView() {
        effect_topbaseline_relativelayout_bg = (RelativeLayout) findViewById(R.id.effect_topbaseline_relativelayout_bg);
        effect_custem_relativelayout_bg = (RelativeLayout) findViewById(R.id.effect_custem_relativelayout_bg);
        effect_custem_viewpaper_line1 = (TextView) findViewById(R.id.effect_custem_viewpaper_line1);
        effect_custem_viewpaper_line2 = (TextView) findViewById(R.id.effect_custem_viewpaper_line2);
        start_musicapp = (ImageView) findViewById(R.id.start_musicapp);
        effect_close = (TextView) findViewById(R.id.effect_close);
        effect_custem_fastsetting = (LinearLayout) findViewById(R.id.effect_custem_fastsetting);
        effect_custem_linearlayout = (LinearLayout) findViewById(R.id.effect_custem_linearlayout);
        effect_custom_viewpager = (ViewPager) this.findViewById(R.id.effect_custom_viewpager);

        effect_custom_resetting = (LinearLayout) this.findViewById(R.id.effect_custom_resetting);

        effect_custom_resetting.setOnClickListener(effect_custom_resetting_listener);
        effect_custem_fastsetting.setOnClickListener(effect_sustom_fastsetting_listener);
        effect_close.setOnClickListener(effect_close_listener);
        effect_close.setOnLongClickListener(effect_close_longlistener);
        start_musicapp.setOnClickListener(start_musicapp_listener);

        fragmentsList = new ArrayList<Fragment>();
        fragmentsList.add(effect_loweffect);
        fragmentsList.add(effect_hoteffect);

        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList);
        effect_custom_viewpager.setAdapter(myFragmentPagerAdapter);
        // The page listener is attached after this call, so the indicator lines keep the
        // backgrounds from the layout until the first page change.
        effect_custom_viewpager.setCurrentItem(0);
        // Listener
        effect_custom_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // The selected page's line gets the line2 drawable and the other gets line1;
                // positions other than 0 and 1 leave both lines unchanged.
                switch (arg0) {
                    case 0:
                        effect_custem_viewpaper_line1.setBackgroundResource(R.drawable.effect_seekbar_bg_line2);
                        effect_custem_viewpaper_line2.setBackgroundResource(R.drawable.effect_seekbar_bg_line1);
                        break;
                    case 1:
                        effect_custem_viewpaper_line1.setBackgroundResource(R.drawable.effect_seekbar_bg_line1);
                        effect_custem_viewpaper_line2.setBackgroundResource(R.drawable.effect_seekbar_bg_line2);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Only reads saved values into the effect fields; the sliders are not changed here, that
        // is loadeffect's job.
        loadeffectvalue();
    }

    MyFragmentPagerAdapter myFragmentPagerAdapter;

    /**
     * 启动音乐程序
     */
    View.OnClickListener start_musicapp_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NoticeService.add();
            // ACTION_MAIN with CATEGORY_APP_MUSIC opens the device's music app; startActivity
            // throws ActivityNotFoundException if no app handles it.
            Intent myIntent = new Intent(Intent.ACTION_MAIN);
            myIntent.addCategory(Intent.CATEGORY_APP_MUSIC);
            startActivity(myIntent);

        }
    };
    /**
     * 快速设置监听器
     */
    View.OnClickListener effect_sustom_fastsetting_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Effect_custom_Activity.this, Effect_FastSetting.class);
            // Opens the quick-settings screen with request code 100.
            startActivityForResult(intent, 100);
        }
    };
    /**
     * 关闭按钮的监听器，长按是退出程序监听
     */
    View.OnLongClickListener effect_close_longlistener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // The sliders are stored here, since onPause never runs once the process is killed.
            saveeffect();
            NoticeService.down();
            // Finishes this screen and the main screen through their static fields before the
            // process is killed.
            if (Effect_custom_Activity.effect_custom_Activity_instence != null) {
                Effect_custom_Activity.effect_custom_Activity_instence.finish();
            }

            if (Effect_MainActivity.effect_MainActivity_instence != null) {
                Effect_MainActivity.effect_MainActivity_instence.finish();
            }
            android.os.Process.killProcess(android.os.Process.myPid()); // kill
            return false;
        }
    };
    /**
     * 关闭按钮的监听器，短按是回到系统桌面
     */
    View.OnClickListener effect_close_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NoticeService.add();
            // Both dialog buttons move the task to the background instead of finishing, so the
            // activity and its equalizer state stay alive.
            MbappSS.getInstance().showRate(v.getContext(), true, new SSButtonPressListener() {
                @Override
                public void onPress(Dialog dialog) {
                    moveTaskToBack(true);
                }
            }, new SSButtonPressListener() {
                @Override
                public void onPress(Dialog dialog) {
                    moveTaskToBack(true);
                }
            }, null);
        }
    };
    /**
     * 恢复设置的监听器
     */
    View.OnClickListener effect_custom_resetting_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every slider on both pages goes back to 50, the same default loadeffectvalue uses
            // when a key has never been saved.
            Effect_hoteffect.effect_custom_seekbar1K.setProgress(50);
            Effect_hoteffect.effect_custom_seekbar1K.onSeekBarChanged();
            Effect_hoteffect.effect_custom_seekbar2K.setProgress(50);
            Effect_hoteffect.effect_custom_seekbar2K.onSeekBarChanged();
            Effect_hoteffect.effect_custom_seekbar4K.setProgress(50);
            Effect_hoteffect.effect_custom_seekbar4K.onSeekBarChanged();
            Effect_hoteffect.effect_custom_seekbar8K.setProgress(50);
            Effect_hoteffect.effect_custom_seekbar8K.onSeekBarChanged();
            Effect_hoteffect.effect_custom_seekbar16K.setProgress(50);
            Effect_hoteffect.effect_custom_seekbar16K.onSeekBarChanged();

            Effect_loweffect.effect_custom_seekbar31.setProgress(50);
            Effect_loweffect.effect_custom_seekbar31.onSeekBarChanged();
            Effect_loweffect.effect_custom_seekbar63.setProgress(50);
            Effect_loweffect.effect_custom_seekbar63.onSeekBarChanged();
            Effect_loweffect.effect_custom_seekbar125.setProgress(50);
            Effect_loweffect.effect_custom_seekbar125.onSeekBarChanged();
            Effect_loweffect.effect_custom_seekbar250.setProgress(50);
            Effect_loweffect.effect_custom_seekbar250.onSeekBarChanged();
            Effect_loweffect.effect_custom_seekbar500.setProgress(50);
            Effect_loweffect.effect_custom_seekbar500.onSeekBarChanged();
            // Saved at once so the reset survives even if the process is killed before the next
            // onPause.
            saveeffect();
            Toast.makeText(getApplicationContext(),
                    getString(R.string.effect_custom_reset), Toast.LENGTH_SHORT)
                    .show();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause keeps the stored positions in step with the sliders whenever the
        // screen is left.
        saveeffect();
        NoticeService.add();
        MbappSS.getInstance().spriteButtonPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The visualizer is switched off and released so it stops capturing once this activity
        // is gone and the next one can create its own.
        mVisualizer.setEnabled(false);
        mVisualizer.release();

    }

    /**
     * Progress values read by loadeffectvalue and kept until loadeffect copies them onto the
     * sliders.
     */
    int effect1k;
    int effect2k;
    int effect4k;
    int effect8k;
    int effect16k;
    int effect31;
    int effect63;
    int effect125;
    int effect250;
    int effect500;


    /**
     * SeekBar 回调：按进度设置对应频段的均衡值
     *
     * @param progress
     * @param band
     */
    @Override
    public void seekbarvalue(View view, int band, int progress, boolean halve) {
        // The stored band level is Equalizer_value / 100 * progress + minEqualizer, and the
        // division by 100 runs before the multiply. With Equalizer_value 3000 and minEqualizer
        // -1500, progress 50 gives 0 and progress 100 gives 1500. When halve is true the same sum
        // is halved, so progress 100 gives 750 instead. The result is cast to short, as
        // Equalizer.setBandLevel expects.
        if (halve) {
            // With Equalizer_value 2000 and minEqualizer -1000, progress 75 gives 20 * 75 - 1000 =
            // 500, halved to 250. Integer division drops remainders: Equalizer_value 2050 also
            // gives 20 per step, and a halved -1001 becomes -500, rounding toward zero.
            MyAppication.mEqualizer.setBandLevel((short) band,
                    (short) ((MyAppication.Equalizer_value / 100 * progress + MyAppication.minEqualizer) / 2));
        } else {
            // Same sum without halving, so progress 75 in the example above sets the band to 500.
            MyAppication.mEqualizer.setBandLevel((short) band,
                    (short) (MyAppication.Equalizer_value / 100 * progress + MyAppication.minEqualizer));

        }
    }

    /**
     * 加载效果均衡值
     */
    public void loadeffectvalue() {
        // Each read falls back to 50 when the key has never been saved, so a first run starts
        // every slider at 50.
        effect1k = BaseTools.getInt(getApplicationContext(), "effect1k", 50);
        effect2k = BaseTools.getInt(getApplicationContext(), "effect2k", 50);
        effect4k = BaseTools.getInt(getApplicationContext(), "effect4k", 50);
        effect8k = BaseTools.getInt(getApplicationContext(), "effect8k", 50);
        effect16k = BaseTools.getInt(getApplicationContext(), "effect16k", 50);
        // 低频
        effect31 = BaseTools.getInt(getApplicationContext(), "effect31", 50);
        effect63 = BaseTools.getInt(getApplicationContext(), "effect63", 50);
        effect125 = BaseTools.getInt(getApplicationContext(), "effect125", 50);
        effect250 = BaseTools.getInt(getApplicationContext(), "effect250", 50);
        effect500 = BaseTools.getInt(getApplicationContext(), "effect500", 50);
    }

    /**
     * 将加载的值设置到 seekbar
     */
    public void loadeffect() {
        // Each slider gets its stored progress and then has onSeekBarChanged called, reaching the
        // slider objects through the fragment classes' static fields.
        Effect_hoteffect.effect_custom_seekbar1K.setProgress(effect1k);
        Effect_hoteffect.effect_custom_seekbar1K.onSeekBarChanged();
        Effect_hoteffect.effect_custom_seekbar2K.setProgress(effect2k);
        Effect_hoteffect.effect_custom_seekbar2K.onSeekBarChanged();
        Effect_hoteffect.effect_custom_seekbar4K.setProgress(effect4k);
        Effect_hoteffect.effect_custom_seekbar4K.onSeekBarChanged();
        Effect_hoteffect.effect_custom_seekbar8K.setProgress(effect8k);
        Effect_hoteffect.effect_custom_seekbar8K.onSeekBarChanged();
        Effect_hoteffect.effect_custom_seekbar16K.setProgress(effect16k);
        Effect_hoteffect.effect_custom_seekbar16K.onSeekBarChanged();

        Effect_loweffect.effect_custom_seekbar31.setProgress(effect31);
        Effect_loweffect.effect_custom_seekbar31.onSeekBarChanged();
        Effect_loweffect.effect_custom_seekbar63.setProgress(effect63);
        Effect_loweffect.effect_custom_seekbar63.onSeekBarChanged();
        Effect_loweffect.effect_custom_seekbar125.setProgress(effect125);
        Effect_loweffect.effect_custom_seekbar125.onSeekBarChanged();
        Effect_loweffect.effect_custom_seekbar250.setProgress(effect250);
        Effect_loweffect.effect_custom_seekbar250.onSeekBarChanged();
        Effect_loweffect.effect_custom_seekbar500.setProgress(effect500);
        Effect_loweffect.effect_custom_seekbar500.onSeekBarChanged();
    }

    /**
     * 保存效果
     */
    public void saveeffect() {
        // Keys match the ones loadeffectvalue reads one for one; a renamed key here would make
        // that band fall back to 50 on the next load.
        BaseTools.putInt(getApplicationContext(), "effect1k", Effect_hoteffect.effect_custom_seekbar1K.getProgress());
        BaseTools.putInt(getApplicationContext(), "effect2k", Effect_hoteffect.effect_custom_seekbar2K.getProgress());
        BaseTools.putInt(getApplicationContext(), "effect4k", Effect_hoteffect.effect_custom_seekbar4K.getProgress());
        BaseTools.putInt(getApplicationContext(), "effect8k", Effect_hoteffect.effect_custom_seekbar8K.getProgress());
        BaseTools.putInt(getApplicationContext(), "effect16k", Effect_hoteffect.effect_custom_seekbar16K.getProgress());
        // 低频
        BaseTools.putInt(getApplicationContext(), "effect31", Effect_loweffect.effect_custom_seekbar31.getProgress());
        BaseTools.putInt(getApplicationContext(), "effect63", Effect_loweffect.effect_custom_seekbar63.getProgress());
        BaseTools.putInt(getApplicationContext(), "effect125", Effect_loweffect.effect_custom_seekbar125.getProgress());
        BaseTools.putInt(getApplicationContext(), "effect250", Effect_loweffect.effect_custom_seekbar250.getProgress());
        BaseTools.putInt(getApplicationContext(), "effect500", Effect_loweffect.effect_custom_seekbar500.getProgress());
    }

    public void aboutnotification() {
    }

    public PendingIntent getDefalutIntent(int flags) {
        // Wraps an empty intent with request code 1, so the PendingIntent opens nothing specific;
        // the caller's flags pass straight through.
        return PendingIntent.getActivity(this, 1, new Intent(), flags);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the rating dialog instead of finishing, and both buttons send the task to the
        // background; false is returned for every key, Back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            NoticeService.add();
            MbappSS.getInstance().showRate(this, true, new SSButtonPressListener() {
                @Override
                public void onPress(Dialog dialog) {
                    moveTaskToBack(true);
                }
            }, new SSButtonPressListener() {
                @Override
                public void onPress(Dialog dialog) {
                    moveTaskToBack(true);
                }
            }, null);

        }
        return false;
    }

    public void corners() {
        // The cast requires effect_bg to be a bitmap image; the decoded bitmap is passed through
        // RoundBitmap and the rounded result becomes the background of the main layout.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) this.getResources().getDrawable(R.drawable.effect_bg);
        Bitmap myCoolBitmap = bitmapDrawable.getBitmap();
        Bitmap bg = RoundBitmap.getRoundedCornerBitmap(myCoolBitmap);
        BitmapDrawable bd = new BitmapDrawable(bg);
        effect_custem_relativelayout_bg.setBackgroundDrawable(bd);
    }
}
