/*
 * Drives a sound-effect screen made of eleven preset tiles, a custom tile, an on/off switch, a
 * rotary strength bar, a toggle image and a gift button. Tapping a preset tile highlights it and
 * blackens the other eleven tiles. It then switches effects on through openon(), saves the tile's
 * number under "effectnumber" and ten levels under the band keys, and hands a ten-value array to
 * MyAppication.userEffect. The custom tile instead launches Effect_custom_Activity and finishes
 * this screen. Selection lives in one boolean per tile plus that tile's background, and openon()
 * saves the switch as on before onandoff() reads it back to enable or disable the shared equalizer
 * and virtualizer. onCreate must run initview() before onandoff(), because onandoff() uses views
 * that initview() looks up.
 */
package com.lorrefen.main;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.common.BaseTools;
import com.common.common.RoundBitmap;
import com.lorrefen.appcation.MyAppication;
import com.lorrefen.view.VolumnBar;
import com.dorredor.equalizermusic.R;
import com.mbapp.smartsystem.MbappSS;
import com.mbapp.smartsystem.SpriteButtonListener;
import com.umeng.analytics.MobclickAgent;

/**
 * The click listeners below are instance fields built when the object is constructed, so they
 * already exist when initview() attaches them during onCreate.
 */
public class Effect_MainActivity extends Activity{

	/**
	 * Assigned to this in onCreate; nothing in this class clears it, so after finish() it still
	 * refers to the finished instance.
	 */
	public static Effect_MainActivity effect_MainActivity_instence;
	
	/**
	 * Root backgrounds looked up in initview(); only the linear layout is used afterwards, as the
	 * target of the rounded bitmap built by corners().
	 */
	LinearLayout effect_mainactivity_linearlayout_bg;
	RelativeLayout effect_mainactivity_relativelayout_bg;
	/**
	 * Scrolled to the top by a runnable that initview() posts.
	 */
	ScrollView scrollView;
	
	TextView effect_main_resetting;
	
	/**
	 * Rotary control whose progress sets the virtualizer strength and is saved under
	 * "volumebar_progress" on every rotation.
	 */
	VolumnBar volumnBar;
	
	/**
	 * Tappable tiles, one per preset plus custom; each gets its own listener field declared
	 * further down.
	 */
	LinearLayout effect_select_nomal;
	LinearLayout effect_select_custom;
	LinearLayout effect_select_smooth;
	LinearLayout effect_select_rock;
	LinearLayout effect_select_dance;
	LinearLayout effect_select_popular;
	LinearLayout effect_select_intelligence;
	LinearLayout effect_select_latin;
	LinearLayout effect_select_hiphop;
	LinearLayout effect_select_metal;
	LinearLayout effect_select_classic;
	LinearLayout effect_select_none;
	
	/**
	 * Background holders for the tiles. effect_select_layoutbg_bule marks the selected tile and
	 * effect_select_layoutbg_black marks the rest, and each selection path rewrites these together
	 * with the matching boolean.
	 */
	ImageView effect_select_nomal_image;
	ImageView effect_select_custom_image;
	ImageView effect_select_smooth_image;
	ImageView effect_select_rock_image;
	ImageView effect_select_dance_image;
	ImageView effect_select_popular_image;
	ImageView effect_select_intelligence_image;
	ImageView effect_select_latin_image;
	ImageView effect_select_hiphop_image;
	ImageView effect_select_metal_image;
	ImageView effect_select_classic_image;
	ImageView effect_select_none_image;
	
	/**
	 * Toggle image and its tap target; the flag soundeffect_equal_booealn only swaps this image's
	 * picture.
	 */
	ImageView soundequal_image;
	LinearLayout sound_equal;
	/**
	 * On/off switch image; onandoff() and openon() set its picture from the saved
	 * "effect_onandoff" value.
	 */
	ImageView soundeffect_onandoff;
	
	/**
	 * Per-tile selected flags. A tap on a tile whose flag is true only unhighlights it, while a
	 * tap when the flag is false applies the preset. After onCreate every flag is false, including
	 * the restored tile's, so the first tap on the highlighted tile reapplies its preset rather
	 * than clearing it.
	 */
	boolean effect_select_nomal_boolean = false;
	boolean effect_select_smooth_boolean = false;
	boolean effect_select_rock_boolean = false;
	boolean effect_select_dance_boolean = false;
	boolean effect_select_popular_boolean = false;
	boolean effect_select_intelligence_boolean = false;
	boolean effect_select_latin_boolean = false;
	boolean effect_select_hiphop_boolean = false;
	boolean effect_select_metal_boolean = false;
	boolean effect_select_classic_boolean = false;
	boolean effect_select_none_boolean = false;
	boolean effect_select_custom_boolean = false;
	boolean effect_selectimageview1_boolean = false;
	boolean effect_selectimageview_custom_boolean = false;
	/**
	 * Starts false on each creation because it is never loaded from or written to storage.
	 */
	boolean soundeffect_equal_booealn = false;
	/**
	 * Mirror of the saved "effect_onandoff" value. onandoff() reloads it from storage, while
	 * openon() and the switch listener write it just before saving it.
	 */
	boolean soundeffect_onoroff = false;
	
	/**
	 * System brightness sampled once in onCreate. Both window-brightness writes offset from this
	 * value rather than from the current window brightness, so repeated toggles write the same two
	 * levels instead of drifting.
	 */
	int screenBright ;
    
    /**
     * Built on the first onResume and reused afterwards; it shows or hides the gift area and its
     * count.
     */
    private SpriteButtonListener giftListener;
    private FrameLayout giftArea;
    private TextView giftCount;
    
	/**
	 * Application object. Preset listeners pass their level arrays to its userEffect, while the
	 * equalizer and virtualizer are reached through static fields of MyAppication.
	 */
	MyAppication myAppication;
	
	/**
	 * Order matters here. The layout must be set before initview() looks views up, and initview()
	 * must run before the back handler, onandoff() and corners(), which all use the views it
	 * stores. requestWindowFeature has to come before setContentView, as Android requires.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.effect_mainactivity);
		effect_MainActivity_instence=this;
		
		myAppication=MyAppication.getInstance();
		initview();
		
		// Their starting visibility comes from the layout; the listener registered in onResume
		// then shows or hides them.
		giftArea = (FrameLayout) findViewById(R.id.gift_area);
        giftCount = (TextView) findViewById(R.id.gift_count);
        // Each tap on the gift area is handed to MbappSS together with this activity.
        giftArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	MbappSS.getInstance().clickSpriteButton(Effect_MainActivity.this);
            }
        });
		
        // Brightness is sampled here, before onandoff() or any tap changes the window brightness.
        // getScreenBrightness returns 0 if the setting cannot be read.
        screenBright = getScreenBrightness();
        // Stored under the key "screenBriht" as it stands; nothing in this class reads that key
        // back.
        BaseTools.putInt(getApplicationContext(), "screenBriht", screenBright);
        
		// The soundeffect_back view runs the same steps as the custom tile's listener. It
		// highlights custom, blackens and clears the other tiles, switches effects on, saves
		// effectnumber 12, replaces any open Effect_custom_Activity and finishes this screen.
		findViewById(R.id.soundeffect_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
						if (effect_select_custom_boolean) {
							effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
							effect_select_custom_boolean = false;
						}else {
							effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
							effect_select_custom_boolean = false;
							effect_select_nomal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
							effect_select_smooth_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
							effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
							effect_select_dance_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
							effect_select_popular_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
							effect_select_intelligence_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
							effect_select_latin_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
							effect_select_hiphop_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
							effect_select_metal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
							effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
							effect_select_none_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
							
							// openon() runs before the flags below are cleared. That order works
							// because openon's onandoff() call takes its on branch, which leaves
							// selection flags alone.
							openon();
							
							effect_select_nomal_boolean = false;
							effect_select_smooth_boolean = false;
							effect_select_rock_boolean = false;
							effect_select_dance_boolean = false;
							effect_select_popular_boolean = false;
							effect_select_intelligence_boolean = false;
							effect_select_latin_boolean = false;
							effect_select_hiphop_boolean = false;
							effect_select_metal_boolean = false;
							effect_select_classic_boolean = false;
							effect_select_none_boolean = false;
							
							// 12 is the value that initview()'s switch maps back to the custom
							// tile's highlight.
							BaseTools.putInt(getApplicationContext(), "effectnumber", 12);
							// The instance reachable through that static field is finished before
							// a new one starts, so the earlier screen does not stay underneath the
							// new one.
							if (Effect_custom_Activity.effect_custom_Activity_instence!=null) {
								Effect_custom_Activity.effect_custom_Activity_instence.finish();
							}
							startActivity(new Intent(Effect_MainActivity.this, Effect_custom_Activity.class));
							// Called immediately after startActivity so the fade and hold
							// animations apply to this transition.
							overridePendingTransition(R.anim.fade, R.anim.hold);
							// Finishing removes this screen from the back stack, so backing out of
							// the custom screen does not land here.
							finish();
						}
			}
		});
		
		// Applies the saved switch after initview() has highlighted the saved preset. When the
		// switch is off, this clears that highlight again, so an off screen shows no selected
		// tile.
		onandoff();
		
        // Must follow initview(), which stores the linear layout that corners() paints.
        corners();
	}
	//创建上层布局方法initview()
	public void initview() {
		// Looks up every view, configures the strength bar, wires all listeners and highlights the
		// tile whose number is saved under "effectnumber", defaulting to 1, the normal tile. It
		// only highlights: it neither applies that preset's levels nor changes the switch.
		effect_mainactivity_relativelayout_bg=(RelativeLayout)findViewById(R.id.effect_mainactivity_relativelayout_bg);
		effect_mainactivity_linearlayout_bg=(LinearLayout)findViewById(R.id.effect_mainactivity_linearlayout_bg);
		//初始化ScrollView
		scrollView=(ScrollView)findViewById(R.id.scrollView);
		//设置ScorollView默认顶部
		scrollView.post(new Runnable() {
			// Posting queues the scroll to run after onCreate returns, once the hierarchy has been
			// laid out.
			@Override
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_UP);
			}
		});
		//重置按钮Reset
		effect_main_resetting=(TextView)findViewById(R.id.effect_main_resetting);
		//初始化设置模块各个声音效果
		effect_select_nomal=(LinearLayout)findViewById(R.id.effect_select_normal);
		effect_select_smooth=(LinearLayout)findViewById(R.id.effect_select_smooth);
		effect_select_rock=(LinearLayout)findViewById(R.id.effect_select_rock);
		effect_select_dance=(LinearLayout)findViewById(R.id.effect_select_dance);
		effect_select_popular=(LinearLayout)findViewById(R.id.effect_select_popular);
		effect_select_intelligence=(LinearLayout)findViewById(R.id.effect_select_intelligence);
		effect_select_latin=(LinearLayout)findViewById(R.id.effect_select_latin);
		effect_select_hiphop=(LinearLayout)findViewById(R.id.effect_select_hiphop);
		effect_select_metal=(LinearLayout)findViewById(R.id.effect_select_metal);
		effect_select_classic=(LinearLayout)findViewById(R.id.effect_select_classic);
		effect_select_none=(LinearLayout)findViewById(R.id.effect_select_none);
		effect_select_custom=(LinearLayout)findViewById(R.id.effect_select_custom);
		//初始化声音效果按钮图片
		effect_select_nomal_image=(ImageView)findViewById(R.id.effect_select_normal_imageview);
		effect_select_smooth_image=(ImageView)findViewById(R.id.effect_select_smooth_imageview);
		effect_select_rock_image=(ImageView)findViewById(R.id.effect_select_rock_imageview);
		effect_select_dance_image=(ImageView)findViewById(R.id.effect_select_dance_imageview);
		effect_select_popular_image=(ImageView)findViewById(R.id.effect_select_popular_imageview);
		effect_select_intelligence_image=(ImageView)findViewById(R.id.effect_select_intelligence_imageview);
		effect_select_latin_image=(ImageView)findViewById(R.id.effect_select_latin_imageview);
		effect_select_hiphop_image=(ImageView)findViewById(R.id.effect_select_hiphop_imageview);
		effect_select_metal_image=(ImageView)findViewById(R.id.effect_select_metal_imageview);
		effect_select_classic_image=(ImageView)findViewById(R.id.effect_select_classic_imageview);
		effect_select_none_image=(ImageView)findViewById(R.id.effect_select_none_imageview);
		effect_select_custom_image=(ImageView)findViewById(R.id.effect_select_custom_imageview);
		//初始化音量平衡Sound Equal和开关Sound Effect
		soundequal_image=(ImageView)findViewById(R.id.soundequal_image);
		soundeffect_onandoff=(ImageView)findViewById(R.id.soundeffect_onandoff);
		sound_equal=(LinearLayout)findViewById(R.id.sound_equal);
		//自定义Volumebar
		volumnBar = (VolumnBar)findViewById(R.id.volumnbar);
		// Drawables, a start angle of 130 and a maximum sweep of 280 are set before any progress
		// is restored.
		volumnBar.setValidateProgressRes(R.drawable.volumbar_line);
		volumnBar.setIndicatorRes(R.drawable.volumebar_center);
		volumnBar.setStartAngle(130);
		volumnBar.setMaxSweepAngle(280);
		// Progress starts at 0 and is replaced by the saved value only when the saved switch is
		// on. With the switch off, the bar shows 0 even though "volumebar_progress" keeps its last
		// value.
		volumnBar.setProgress(0.00f);
		volumnBar.setEnable(true);
		if (BaseTools.getBoolean(getApplicationContext(), "effect_onandoff", false)) {
			volumnBar.setProgress(BaseTools.getFloat(getApplicationContext(), "volumebar_progress", 0));
		}
		// Each rotation both sets the strength and saves the progress, so the bar and the effect
		// agree on the next launch.
		volumnBar.setOnVolumnBarRotatedListener(new VolumnBar.OnVolumnBarRotatedListener(){
        		@Override
				public void onVolumnUpdate(float progress) {
					// Progress is scaled by 1000 and cast to short, so 0.5 gives 500 and 1.0 gives
					// 1000. The strength is set even while onandoff() has the virtualizer
					// disabled.
					MyAppication.mVirtualizer.setStrength((short)(progress*1000));
					BaseTools.putFloat(getApplicationContext(), "volumebar_progress", progress);
				}
        });
		//设置监听器
		effect_main_resetting.setOnClickListener(effect_main_resetting_listener);
		sound_equal.setOnClickListener(sound_equal_listener);
		soundeffect_onandoff.setOnClickListener(soundeffect_onandoff_listener);
		effect_select_nomal.setOnClickListener(effect_select_normal_listener);
		effect_select_custom.setOnClickListener(effect_select_custom_listener);
		effect_select_smooth.setOnClickListener(effect_select_smooth_listener);
		effect_select_rock.setOnClickListener(effect_select_rock_listener);
		effect_select_dance.setOnClickListener(effect_select_dance_listener);
		effect_select_popular.setOnClickListener(effect_select_popular_listener);
		effect_select_intelligence.setOnClickListener(effect_select_intelligence_listener);
		effect_select_latin.setOnClickListener(effect_select_latin_listener);
		effect_select_hiphop.setOnClickListener(effect_select_hiphop_listener);
		effect_select_metal.setOnClickListener(effect_select_metal_listener);
		effect_select_classic.setOnClickListener(effect_select_classic_listener);
		effect_select_none.setOnClickListener(effect_select_none_listener);
		//获取用户选择effect信息
		int up_select= BaseTools.getInt(getApplicationContext(), "effectnumber", 1);
		//设置
		switch (up_select) {
		// The saved number maps to a tile: 1 normal, 2 smooth, 3 rock, 4 dance, 5 popular, 6
		// intelligence, 7 latin, 8 hiphop, 9 metal, 10 classic, 11 none and 12 custom; any other
		// value highlights nothing. In each case the matching flag is set false, not true.
		case 1:
			effect_select_nomal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
			effect_select_nomal_boolean = false;
		break;
		case 2:
			effect_select_smooth_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
			effect_select_smooth_boolean = false;
			break;
		case 3:
			effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
			effect_select_rock_boolean = false;
			break;
		case 4:
			effect_select_dance_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
			effect_select_dance_boolean = false;
			break;
		case 5:
			effect_select_popular_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
			effect_select_popular_boolean = false;
			break;
		case 6:
			effect_select_intelligence_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
			effect_select_intelligence_boolean = false;
			break;
		case 7:
			effect_select_latin_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
			effect_select_latin_boolean = false;
			break;
		case 8:
			effect_select_hiphop_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
			effect_select_hiphop_boolean = false;
			break;
		case 9:
			effect_select_metal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
			effect_select_metal_boolean = false;
			break;
		case 10:
			effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
			effect_select_classic_boolean = false;
			break;
		case 11:
			effect_select_none_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
			effect_select_none_boolean = false;
			break;
		case 12:
			effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
			effect_select_custom_boolean = false;
			break;
		}
	}
	
	/**
	 * Each preset listener follows one pattern. If its flag is set, it unhighlights the tile and
	 * clears the flag, touching neither audio nor storage. Otherwise it highlights itself,
	 * blackens the other eleven tiles, switches effects on, clears the other flags, saves the
	 * number and levels, and passes the levels to userEffect.
	 */
	View.OnClickListener effect_select_normal_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Deselecting leaves the effect switch, the stored effectnumber and the active levels
			// as they were.
			if (effect_select_nomal_boolean) {
		    	
				effect_select_nomal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_nomal_boolean = false;
			}else {
				effect_select_nomal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
				effect_select_nomal_boolean = true;
				effect_select_smooth_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_dance_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_popular_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_intelligence_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_latin_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_hiphop_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_metal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_none_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				
				// Ensures the equalizer and virtualizer are enabled before the new levels are
				// applied, and brightens the window as openon() does.
				openon();
				
				effect_select_smooth_boolean = false;
				effect_select_rock_boolean = false;
				effect_select_dance_boolean = false;
				effect_select_popular_boolean = false;
				effect_select_intelligence_boolean = false;
				effect_select_latin_boolean = false;
				effect_select_hiphop_boolean = false;
				effect_select_metal_boolean = false;
				effect_select_classic_boolean = false;
				effect_select_none_boolean = false;
				effect_select_custom_boolean = false;
				
				// The ten band keys and the array below hold the same numbers in a different
				// order: the array runs effect31, effect63, effect125, effect250, effect500,
				// effect1k, effect2k, effect4k, effect8k, effect16k. For normal, effect31=70 and
				// effect63=70 become elements 0 and 1, and effect500=50 and effect1k=50 become
				// elements 4 and 5. Changing a level means changing both places.
				BaseTools.putInt(getApplicationContext(), "effectnumber", 1);
				BaseTools.putInt(getApplicationContext(), "effect1k", 50);
				BaseTools.putInt(getApplicationContext(), "effect2k", 57);
				BaseTools.putInt(getApplicationContext(), "effect4k", 57);
				BaseTools.putInt(getApplicationContext(), "effect8k", 70);
				BaseTools.putInt(getApplicationContext(), "effect16k", 70);
				BaseTools.putInt(getApplicationContext(), "effect31", 70);
				BaseTools.putInt(getApplicationContext(), "effect63", 70);
				BaseTools.putInt(getApplicationContext(), "effect125", 57);
				BaseTools.putInt(getApplicationContext(), "effect250", 57);
				BaseTools.putInt(getApplicationContext(), "effect500", 50);
				
				int nomal[] = { 70,70,57,57,50,50,57,57,70,70};
				
				// userEffect receives the ten values in the array order described above.
				myAppication.userEffect(nomal);
			}
			
		}
	};
	/**
	 * Same pattern as the normal listener with the test inverted: the false branch applies the
	 * preset and the else branch only unhighlights.
	 */
	View.OnClickListener effect_select_smooth_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!effect_select_smooth_boolean) {
				effect_select_smooth_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
				effect_select_smooth_boolean = true;
				effect_select_nomal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_dance_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_popular_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_intelligence_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_latin_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_hiphop_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_metal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_none_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				
				openon();
				
				effect_select_nomal_boolean = false;
				effect_select_rock_boolean = false;
				effect_select_dance_boolean = false;
				effect_select_popular_boolean = false;
				effect_select_intelligence_boolean = false;
				effect_select_latin_boolean = false;
				effect_select_hiphop_boolean = false;
				effect_select_metal_boolean = false;
				effect_select_classic_boolean = false;
				effect_select_none_boolean = false;
				effect_select_custom_boolean = false;
				
				BaseTools.putInt(getApplicationContext(), "effectnumber", 2);
				BaseTools.putInt(getApplicationContext(), "effect1k", 50);
				BaseTools.putInt(getApplicationContext(), "effect2k", 50);
				BaseTools.putInt(getApplicationContext(), "effect4k", 50);
				BaseTools.putInt(getApplicationContext(), "effect8k", 50);
				BaseTools.putInt(getApplicationContext(), "effect16k", 50);
				BaseTools.putInt(getApplicationContext(), "effect31", 50);
				BaseTools.putInt(getApplicationContext(), "effect63", 50);
				BaseTools.putInt(getApplicationContext(), "effect125", 50);
				BaseTools.putInt(getApplicationContext(), "effect250", 50);
				BaseTools.putInt(getApplicationContext(), "effect500", 50);
				
				// All ten entries are 50, matching every key above, so element order does not
				// matter for this preset.
				int smooth[] = new int[10];
				for (int i = 0; i < smooth.length; i++) {
					smooth[i]= 50;
				}
				myAppication.userEffect(smooth);
			} else {
				// Deselecting smooth only changes its background and flag; the levels already
				// applied stay in effect.
				effect_select_smooth_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_smooth_boolean = false;
			}
		}
	};
	
	/**
	 * Rock preset, effectnumber 3, built with the same select, save and apply pattern as normal.
	 */
	View.OnClickListener effect_select_rock_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (effect_select_rock_boolean) {
				effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_rock_boolean = false;
			}else {
				effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
				effect_select_rock_boolean = true;
				effect_select_nomal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_smooth_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_dance_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_popular_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_intelligence_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_latin_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_hiphop_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_metal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_none_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				
				openon();
				
				effect_select_nomal_boolean = false;
				effect_select_smooth_boolean = false;
				effect_select_dance_boolean = false;
				effect_select_popular_boolean = false;
				effect_select_intelligence_boolean = false;
				effect_select_latin_boolean = false;
				effect_select_hiphop_boolean = false;
				effect_select_metal_boolean = false;
				effect_select_classic_boolean = false;
				effect_select_none_boolean = false;
				effect_select_custom_boolean = false;
				
				BaseTools.putInt(getApplicationContext(), "effectnumber", 3);
				BaseTools.putInt(getApplicationContext(), "effect1k", 42);
				BaseTools.putInt(getApplicationContext(), "effect2k", 70);
				BaseTools.putInt(getApplicationContext(), "effect4k", 70);
				BaseTools.putInt(getApplicationContext(), "effect8k", 83);
				BaseTools.putInt(getApplicationContext(), "effect16k", 83);
				BaseTools.putInt(getApplicationContext(), "effect31", 83);
				BaseTools.putInt(getApplicationContext(), "effect63", 83);
				BaseTools.putInt(getApplicationContext(), "effect125", 70);
				BaseTools.putInt(getApplicationContext(), "effect250", 70);
				BaseTools.putInt(getApplicationContext(), "effect500", 42);
				
				// Mirrors the keys: effect31 and effect63 give 83 at indexes 0-1, effect500 and
				// effect1k give 42 at indexes 4-5, and effect8k and effect16k give 83 at indexes
				// 8-9.
				int rock[] = { 83,83,70,70,42,42,70,70,83,83};
				myAppication.userEffect(rock);
			}
		}
	};
	
	/**
	 * Dance preset, effectnumber 4.
	 */
	View.OnClickListener effect_select_dance_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (effect_select_dance_boolean) {
				effect_select_dance_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_dance_boolean = false;
			}else {
				effect_select_dance_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
				effect_select_dance_boolean = true;
				effect_select_nomal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_smooth_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_popular_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_intelligence_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_latin_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_hiphop_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_metal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_none_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);

				openon();
				
				effect_select_nomal_boolean = false;
				effect_select_smooth_boolean = false;
				effect_select_rock_boolean = false;
				effect_select_popular_boolean = false;
				effect_select_intelligence_boolean = false;
				effect_select_latin_boolean = false;
				effect_select_hiphop_boolean = false;
				effect_select_metal_boolean = false;
				effect_select_classic_boolean = false;
				effect_select_none_boolean = false;
				effect_select_custom_boolean = false;
				
				BaseTools.putInt(getApplicationContext(), "effectnumber", 4);
				BaseTools.putInt(getApplicationContext(), "effect1k", 65);
				BaseTools.putInt(getApplicationContext(), "effect2k", 77);
				BaseTools.putInt(getApplicationContext(), "effect4k", 77);
				BaseTools.putInt(getApplicationContext(), "effect8k", 57);
				BaseTools.putInt(getApplicationContext(), "effect16k", 57);
				BaseTools.putInt(getApplicationContext(), "effect31", 90);
				BaseTools.putInt(getApplicationContext(), "effect63", 90);
				BaseTools.putInt(getApplicationContext(), "effect125", 50);
				BaseTools.putInt(getApplicationContext(), "effect250", 50);
				BaseTools.putInt(getApplicationContext(), "effect500", 65);
				
				// Indexes 0-1 take 90 from effect31/effect63, 2-3 take 50 from
				// effect125/effect250, 4-5 take 65 from effect500/effect1k, 6-7 take 77 from
				// effect2k/effect4k, and 8-9 take 57 from effect8k/effect16k.
				int dance[] = { 90,90,50,50,65,65,77,77,57,57};
				myAppication.userEffect(dance);
			}
		}
	};
	
	/**
	 * Popular preset, effectnumber 5.
	 */
	View.OnClickListener effect_select_popular_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (effect_select_popular_boolean) {
				effect_select_popular_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_popular_boolean = false;
			}else {
				effect_select_popular_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
				effect_select_popular_boolean = true;
				effect_select_nomal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_smooth_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_dance_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_intelligence_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_latin_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_hiphop_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_metal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_none_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				
				openon();
				
				effect_select_nomal_boolean = false;
				effect_select_smooth_boolean = false;
				effect_select_rock_boolean = false;
				effect_select_dance_boolean = false;
				effect_select_intelligence_boolean = false;
				effect_select_latin_boolean = false;
				effect_select_hiphop_boolean = false;
				effect_select_metal_boolean = false;
				effect_select_classic_boolean = false;
				effect_select_none_boolean = false;
				effect_select_custom_boolean = false;
				
				BaseTools.putInt(getApplicationContext(), "effectnumber", 5);
				BaseTools.putInt(getApplicationContext(), "effect1k", 82);
				BaseTools.putInt(getApplicationContext(), "effect2k", 57);
				BaseTools.putInt(getApplicationContext(), "effect4k", 57);
				BaseTools.putInt(getApplicationContext(), "effect8k", 35);
				BaseTools.putInt(getApplicationContext(), "effect16k", 35);
				BaseTools.putInt(getApplicationContext(), "effect31", 42);
				BaseTools.putInt(getApplicationContext(), "effect63", 42);
				BaseTools.putInt(getApplicationContext(), "effect125", 65);
				BaseTools.putInt(getApplicationContext(), "effect250", 65);
				BaseTools.putInt(getApplicationContext(), "effect500", 82);
				
				// Indexes 0-1 come from effect31/effect63 (42), 4-5 from effect500/effect1k (82)
				// and 8-9 from effect8k/effect16k (35).
				int popular[] = { 42,42,65,65,82,82,57,57,35,35};
				myAppication.userEffect(popular);
			}
		}
	};
	
	/**
	 * Intelligence preset, effectnumber 6; unlike the other presets, its keys do not come in equal
	 * pairs.
	 */
	View.OnClickListener effect_select_intelligence_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (effect_select_intelligence_boolean) {
				effect_select_intelligence_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_intelligence_boolean = false;
			}else {
				effect_select_intelligence_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
				effect_select_intelligence_boolean = true;
				effect_select_nomal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_smooth_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_dance_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_popular_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_latin_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_hiphop_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_metal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_none_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
			
				openon();
				
				effect_select_nomal_boolean = false;
				effect_select_smooth_boolean = false;
				effect_select_rock_boolean = false;
				effect_select_dance_boolean = false;
				effect_select_popular_boolean = false;
				effect_select_latin_boolean = false;
				effect_select_hiphop_boolean = false;
				effect_select_metal_boolean = false;
				effect_select_classic_boolean = false;
				effect_select_none_boolean = false;
				effect_select_custom_boolean = false;
				
				BaseTools.putInt(getApplicationContext(), "effectnumber", 6);
				BaseTools.putInt(getApplicationContext(), "effect1k", 50);
				BaseTools.putInt(getApplicationContext(), "effect2k", 60);
				BaseTools.putInt(getApplicationContext(), "effect4k", 50);
				BaseTools.putInt(getApplicationContext(), "effect8k", 40);
				BaseTools.putInt(getApplicationContext(), "effect16k", 50);
				BaseTools.putInt(getApplicationContext(), "effect31", 40);
				BaseTools.putInt(getApplicationContext(), "effect63", 50);
				BaseTools.putInt(getApplicationContext(), "effect125", 60);
				BaseTools.putInt(getApplicationContext(), "effect250", 50);
				BaseTools.putInt(getApplicationContext(), "effect500", 40);
				
				// Each key has its own position: effect31=40 at index 0, effect63=50 at index 1,
				// effect125=60 at index 2, and so on to effect16k=50 at index 9, giving the
				// repeating 40, 50, 60, 50 shape.
				int intelligence[] = { 40,50,60,50,40,50,60,50,40,50};
				myAppication.userEffect(intelligence);
			}
		}
	};
	
	/**
	 * Latin preset, effectnumber 7.
	 */
	View.OnClickListener effect_select_latin_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (effect_select_latin_boolean) {
				effect_select_latin_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_latin_boolean = false;
			}else {
				effect_select_latin_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
				effect_select_latin_boolean = true;
				effect_select_nomal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_smooth_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_dance_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_popular_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_intelligence_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_hiphop_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_metal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_none_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				
				openon();
				
				effect_select_nomal_boolean = false;
				effect_select_smooth_boolean = false;
				effect_select_rock_boolean = false;
				effect_select_dance_boolean = false;
				effect_select_popular_boolean = false;
				effect_select_intelligence_boolean = false;
				effect_select_hiphop_boolean = false;
				effect_select_metal_boolean = false;
				effect_select_classic_boolean = false;
				effect_select_none_boolean = false;
				effect_select_custom_boolean = false;
				
				BaseTools.putInt(getApplicationContext(), "effectnumber", 7);
				BaseTools.putInt(getApplicationContext(), "effect1k", 30);
				BaseTools.putInt(getApplicationContext(), "effect2k", 57);
				BaseTools.putInt(getApplicationContext(), "effect4k", 57);
				BaseTools.putInt(getApplicationContext(), "effect8k", 98);
				BaseTools.putInt(getApplicationContext(), "effect16k", 98);
				BaseTools.putInt(getApplicationContext(), "effect31", 90);
				BaseTools.putInt(getApplicationContext(), "effect63", 90);
				BaseTools.putInt(getApplicationContext(), "effect125", 65);
				BaseTools.putInt(getApplicationContext(), "effect250", 65);
				BaseTools.putInt(getApplicationContext(), "effect500", 30);
				
				// Indexes 8-9 take 98 from effect8k/effect16k, and indexes 4-5 take 30 from
				// effect500/effect1k.
				int latin[] = { 90,90,65,65,30,30,57,57,98,98};
					
				myAppication.userEffect(latin);
			}
		}
	};
	/**
	 * Hiphop preset, effectnumber 8.
	 */
	View.OnClickListener effect_select_hiphop_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (effect_select_hiphop_boolean) {
				effect_select_hiphop_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_hiphop_boolean = false;
			}else {
				effect_select_hiphop_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
				effect_select_hiphop_boolean = true;
				effect_select_nomal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_smooth_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_dance_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_popular_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_intelligence_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_latin_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_metal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_none_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);

				openon();
				
				effect_select_nomal_boolean = false;
				effect_select_smooth_boolean = false;
				effect_select_rock_boolean = false;
				effect_select_dance_boolean = false;
				effect_select_popular_boolean = false;
				effect_select_intelligence_boolean = false;
				effect_select_latin_boolean = false;
				effect_select_metal_boolean = false;
				effect_select_classic_boolean = false;
				effect_select_none_boolean = false;
				effect_select_custom_boolean = false;
				
				BaseTools.putInt(getApplicationContext(), "effectnumber", 8);
				BaseTools.putInt(getApplicationContext(), "effect1k", 50);
				BaseTools.putInt(getApplicationContext(), "effect2k", 70);
				BaseTools.putInt(getApplicationContext(), "effect4k", 70);
				BaseTools.putInt(getApplicationContext(), "effect8k", 83);
				BaseTools.putInt(getApplicationContext(), "effect16k", 83);
				BaseTools.putInt(getApplicationContext(), "effect31", 83);
				BaseTools.putInt(getApplicationContext(), "effect63", 83);
				BaseTools.putInt(getApplicationContext(), "effect125", 70);
				BaseTools.putInt(getApplicationContext(), "effect250", 70);
				BaseTools.putInt(getApplicationContext(), "effect500", 50);
				
				// Same values as rock except that effect500/effect1k hold 50 instead of 42, so
				// only indexes 4-5 differ.
				int hiphop[] = {83,83,70,70,50,50,70,70,83,83};
					
				myAppication.userEffect(hiphop);
			}
		}
	};
	/**
	 * Metal preset, effectnumber 9.
	 */
	View.OnClickListener effect_select_metal_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (effect_select_metal_boolean) {
				effect_select_metal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_metal_boolean = false;
			}else {
				effect_select_metal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
				effect_select_metal_boolean = true;
				effect_select_nomal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_smooth_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_dance_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_popular_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_intelligence_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_latin_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_hiphop_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_none_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				
				openon();
				
				effect_select_nomal_boolean = false;
				effect_select_smooth_boolean = false;
				effect_select_rock_boolean = false;
				effect_select_dance_boolean = false;
				effect_select_popular_boolean = false;
				effect_select_intelligence_boolean = false;
				effect_select_latin_boolean = false;
				effect_select_hiphop_boolean = false;
				effect_select_classic_boolean = false;
				effect_select_none_boolean = false;
				effect_select_custom_boolean = false;
				
				BaseTools.putInt(getApplicationContext(), "effectnumber", 9);
				BaseTools.putInt(getApplicationContext(), "effect1k", 100);
				BaseTools.putInt(getApplicationContext(), "effect2k", 70);
				BaseTools.putInt(getApplicationContext(), "effect4k", 70);
				BaseTools.putInt(getApplicationContext(), "effect8k", 50);
				BaseTools.putInt(getApplicationContext(), "effect16k", 50);
				BaseTools.putInt(getApplicationContext(), "effect31", 77);
				BaseTools.putInt(getApplicationContext(), "effect63", 77);
				BaseTools.putInt(getApplicationContext(), "effect125", 57);
				BaseTools.putInt(getApplicationContext(), "effect250", 57);
				BaseTools.putInt(getApplicationContext(), "effect500", 100);
				
				// Indexes 4-5 carry 100 from effect500/effect1k; no other preset in this class
				// reaches 100.
				int metal[] = { 77,77,57,57,100,100,70,70,50,50};
				
				myAppication.userEffect(metal);
			}
		}
	};
	/**
	 * Classic preset, effectnumber 10.
	 */
	View.OnClickListener effect_select_classic_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (effect_select_classic_boolean) {
				effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_classic_boolean = false;
			}else {
				effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
				effect_select_classic_boolean = true;
				effect_select_nomal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_smooth_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_dance_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_popular_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_intelligence_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_latin_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_hiphop_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_metal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_none_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				
				openon();
				
				effect_select_nomal_boolean = false;
				effect_select_smooth_boolean = false;
				effect_select_rock_boolean = false;
				effect_select_dance_boolean = false;
				effect_select_popular_boolean = false;
				effect_select_intelligence_boolean = false;
				effect_select_latin_boolean = false;
				effect_select_hiphop_boolean = false;
				effect_select_metal_boolean = false;
				effect_select_none_boolean = false;
				effect_select_custom_boolean = false;
				
				BaseTools.putInt(getApplicationContext(), "effectnumber", 10);
				BaseTools.putInt(getApplicationContext(), "effect1k", 35);
				BaseTools.putInt(getApplicationContext(), "effect2k", 77);
				BaseTools.putInt(getApplicationContext(), "effect4k", 77);
				BaseTools.putInt(getApplicationContext(), "effect8k", 77);
				BaseTools.putInt(getApplicationContext(), "effect16k", 77);
				BaseTools.putInt(getApplicationContext(), "effect31", 82);
				BaseTools.putInt(getApplicationContext(), "effect63", 82);
				BaseTools.putInt(getApplicationContext(), "effect125", 70);
				BaseTools.putInt(getApplicationContext(), "effect250", 70);
				BaseTools.putInt(getApplicationContext(), "effect500", 35);
				
				// Indexes 6-9 are all 77 because effect2k, effect4k, effect8k and effect16k share
				// that value.
				int classic[] = { 82,82,70,70,35,35,77,77,77,77};
				
				myAppication.userEffect(classic);
			}
		}
	};
	/**
	 * Stores and applies the same all-50 levels as smooth but saves effectnumber 11, so the two
	 * presets differ only in which tile is restored later.
	 */
	View.OnClickListener effect_select_none_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!effect_select_none_boolean) {
				effect_select_none_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
				effect_select_none_boolean = true;
				effect_select_nomal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_smooth_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_dance_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_popular_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_intelligence_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_latin_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_hiphop_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_metal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				
				openon();
				
				effect_select_nomal_boolean = false;
				effect_select_smooth_boolean = false;
				effect_select_rock_boolean = false;
				effect_select_dance_boolean = false;
				effect_select_popular_boolean = false;
				effect_select_intelligence_boolean = false;
				effect_select_latin_boolean = false;
				effect_select_hiphop_boolean = false;
				effect_select_metal_boolean = false;
				effect_select_classic_boolean = false;
				effect_select_custom_boolean = false;
				
				BaseTools.putInt(getApplicationContext(), "effectnumber", 11);
				BaseTools.putInt(getApplicationContext(), "effect1k", 50);
				BaseTools.putInt(getApplicationContext(), "effect2k", 50);
				BaseTools.putInt(getApplicationContext(), "effect4k", 50);
				BaseTools.putInt(getApplicationContext(), "effect8k", 50);
				BaseTools.putInt(getApplicationContext(), "effect16k", 50);
				BaseTools.putInt(getApplicationContext(), "effect31", 50);
				BaseTools.putInt(getApplicationContext(), "effect63", 50);
				BaseTools.putInt(getApplicationContext(), "effect125", 50);
				BaseTools.putInt(getApplicationContext(), "effect250", 50);
				BaseTools.putInt(getApplicationContext(), "effect500", 50);
				
				int none[] = new int[10];
				for (int i = 0; i < none.length; i++) {
					none[i]=50;
				}
				myAppication.userEffect(none);
			} else {
				effect_select_none_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_none_boolean = false;
			}
		}
	};
	/**
	 * Unlike the presets, the custom tile applies no levels here. It saves effectnumber 12,
	 * switches effects on, hands over to Effect_custom_Activity and finishes this screen.
	 */
	View.OnClickListener effect_select_custom_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (effect_select_custom_boolean) {
				effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_custom_boolean = false;
			}else {
				effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_bule);
				effect_select_custom_boolean = false;
				effect_select_nomal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_smooth_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_dance_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_popular_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_intelligence_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_latin_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_hiphop_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_metal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_none_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				
				openon();
				
				effect_select_nomal_boolean = false;
				effect_select_smooth_boolean = false;
				effect_select_rock_boolean = false;
				effect_select_dance_boolean = false;
				effect_select_popular_boolean = false;
				effect_select_intelligence_boolean = false;
				effect_select_latin_boolean = false;
				effect_select_hiphop_boolean = false;
				effect_select_metal_boolean = false;
				effect_select_classic_boolean = false;
				effect_select_none_boolean = false;
				
				// Saved before leaving so that initview() highlights the custom tile when this
				// screen is created again.
				BaseTools.putInt(getApplicationContext(), "effectnumber", 12);
				if (Effect_custom_Activity.effect_custom_Activity_instence!=null) {
					Effect_custom_Activity.effect_custom_Activity_instence.finish();
				}
				// The fade and hold transition and finish() follow at once, as in the back
				// handler.
				startActivity(new Intent(Effect_MainActivity.this, Effect_custom_Activity.class));
				overridePendingTransition(R.anim.fade, R.anim.hold);
				finish();
				
			}
		}
	};
	
	//打开关闭
	View.OnClickListener soundeffect_onandoff_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Turning off dims the window to screenBright minus 50 and saves false before
			// onandoff() disables the effects; turning on is left entirely to openon().
			if (soundeffect_onoroff) {
				soundeffect_onandoff.setImageDrawable(getResources().getDrawable(R.drawable.bt_soundeffect_onoff_off));
				soundeffect_onoroff = false;
				WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取窗口的数据

	            // With screenBright at 128 this gives 78/255, about 0.306, while openon() would
	            // give 178/255, about 0.698.
	            lp.screenBrightness =  (screenBright-50)*(1f/255f);// 把系统的当前亮度转换成 0到1的float类型

	            getWindow().setAttributes(lp);// 设置窗口参数为获取的参数
	            
	            // Saved before onandoff() runs, because onandoff() reloads the flag from storage
	            // instead of using the field.
	            BaseTools.putBoolean(getApplicationContext(), "effect_onandoff", soundeffect_onoroff);
	            // Disables the equalizer and virtualizer and clears every tile highlight and flag;
	            // the stored effectnumber and band levels stay as they were.
	            onandoff();
			} else {
				openon();
			}
		}
	};
	//音量平衡开关
	View.OnClickListener sound_equal_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			

			// Only the image and the field change; no audio object is touched and nothing is
			// saved, so the state resets on the next creation.
			if (soundeffect_equal_booealn) {
				soundequal_image.setImageDrawable(getResources().getDrawable(R.drawable.bt_soundeffect_replaygain_off));
				soundeffect_equal_booealn = false;
			} else {
				soundequal_image.setImageDrawable(getResources().getDrawable(R.drawable.bt_soundeffect_replaygain_on));
				soundeffect_equal_booealn = true;
			}
		}
	};
	/**
	 * Reset按钮
	 */
	View.OnClickListener effect_main_resetting_listener = new View.OnClickListener() {
		// Reset clears all twelve highlights and flags but leaves the switch, the saved
		// effectnumber, the saved levels and the active audio settings unchanged. The next
		// onCreate therefore highlights the saved tile again.
		@Override
		public void onClick(View v) {
				effect_select_nomal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_smooth_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_dance_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_popular_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_intelligence_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_latin_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_hiphop_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_metal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_none_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
				
				effect_select_nomal_boolean = false;
				effect_select_smooth_boolean = false;
				effect_select_rock_boolean = false;
				effect_select_dance_boolean = false;
				effect_select_popular_boolean = false;
				effect_select_intelligence_boolean = false;
				effect_select_latin_boolean = false;
				effect_select_hiphop_boolean = false;
				effect_select_metal_boolean = false;
				effect_select_classic_boolean = false;
				effect_select_none_boolean = false;
				effect_select_custom_boolean = false;
			
		}
	};
    /**
     * The gift listener is built once and handed to MbappSS on every resume, and onPause tells
     * MbappSS to pause. MobclickAgent receives matching resume and pause calls for this activity.
     */
    @Override
    protected void onResume() {
        if (giftListener == null) {
            giftListener = new SpriteButtonListener() {
                @Override
                public void onChange(boolean isShow, int newNum) {
                    // isShow controls the whole gift area, and the count is shown only for a
                    // positive number. For example, 3 shows "3", while 0 hides the count and
                    // leaves the area visible.
                    if(isShow){
                        if(newNum > 0){
                            giftCount.setText(newNum+"");
                            giftCount.setVisibility(View.VISIBLE);
                        }else{
                            giftCount.setVisibility(View.GONE);
                        }
                        giftArea.setVisibility(View.VISIBLE);
                    }else{
                        giftArea.setVisibility(View.GONE);
                    }
                }
            };
        }
        MbappSS.getInstance().spriteButtonResume(giftListener);
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Unlike onResume, the superclass call comes first here and the SDK calls follow.
        super.onPause();
        MbappSS.getInstance().spriteButtonPause();
        MobclickAgent.onPause(this);
    }
    
    /*
     * 获取手机屏幕亮度
     */
    private int getScreenBrightness() {  
        // 0 is the fallback result when the read below fails.
        int nowBrightnessValue = 0;  
        ContentResolver contentResolver = getContentResolver();  
        try {  
        	// Reads the system brightness setting; any exception, such as a missing setting, is
        	// printed and 0 is returned.
        	nowBrightnessValue = android.provider.Settings.System.getInt(  
                    contentResolver, Settings.System.SCREEN_BRIGHTNESS);  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
        return nowBrightnessValue;  
	}
    /*
     * 根据保存的开关状态设置音效开关及按钮
     */
    public void onandoff() {
    	// Reloads the saved switch, defaulting to off, and applies it. The on branch sets the on
    	// image and enables both shared effects without touching tile highlights. The off branch
    	// sets the off image, disables both effects and clears every tile highlight and flag.
    	// Callers must have run initview() first, since every view used here comes from it.
    	soundeffect_onoroff = BaseTools.getBoolean(getApplicationContext(), "effect_onandoff", false);
        if (soundeffect_onoroff) {
        	soundeffect_onandoff.setImageDrawable(getResources().getDrawable(R.drawable.bt_soundeffect_onoff_on));
        	// The equalizer and virtualizer are static members of MyAppication, so they are shared
        	// with any other screen that uses them.
        	MyAppication.mEqualizer.setEnabled(true);
        	MyAppication.mVirtualizer.setEnabled(true);
        } else {
        	soundeffect_onandoff.setImageDrawable(getResources().getDrawable(R.drawable.bt_soundeffect_onoff_off));
        	MyAppication.mEqualizer.setEnabled(false);
        	MyAppication.mVirtualizer.setEnabled(false);
        	// The none tile is handled first and the other eleven follow, so all twelve end up
        	// black with their flags false.
        	effect_select_none_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
    		effect_select_none_boolean = false;
    		effect_select_nomal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
    		effect_select_smooth_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
    		effect_select_rock_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
    		effect_select_dance_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
    		effect_select_popular_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
    		effect_select_intelligence_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
    		effect_select_latin_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
    		effect_select_hiphop_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
    		effect_select_metal_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
    		effect_select_classic_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
    		effect_select_custom_image.setBackgroundResource(R.drawable.effect_select_layoutbg_black);
    		
    		effect_select_nomal_boolean = false;
    		effect_select_smooth_boolean = false;
    		effect_select_rock_boolean = false;
    		effect_select_dance_boolean = false;
    		effect_select_popular_boolean = false;
    		effect_select_intelligence_boolean = false;
    		effect_select_latin_boolean = false;
    		effect_select_hiphop_boolean = false;
    		effect_select_metal_boolean = false;
    		effect_select_classic_boolean = false;
    		effect_select_custom_boolean = false; 
        }
    }
    /*
     * 打开音效开关，提高窗口亮度并保存开关状态
     */
    public void openon() {
		// Marks the switch on, brightens the window to screenBright plus 50, saves true and then
		// lets onandoff() enable the effects from the saved value. Every preset listener, the
		// custom tile and the back handler call this, so picking any tile turns the effects on.
		soundeffect_onandoff.setImageDrawable(getResources().getDrawable(R.drawable.bt_soundeffect_onoff_on));
		soundeffect_onoroff = true;
		WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取窗口的数据

        // Offsets from the value sampled in onCreate, so repeated calls write the same brightness
        // each time; with 128 sampled that is 178/255.
        lp.screenBrightness =  (screenBright+50)*(1f/255f);// 把系统的当前亮度转换成 0到1的float类型

        getWindow().setAttributes(lp);// 设置窗口参数为获取的参数
        
		// Must be saved before the call below, because onandoff() reads the stored value rather
		// than this field.
		BaseTools.putBoolean(getApplicationContext(), "effect_onandoff", soundeffect_onoroff);
		// onandoff() takes its on branch once the saved value reads back true, so this call does
		// not undo the highlight a listener has just set.
		onandoff();
	}
    /**
     * Builds the linear layout's background from the effect_bg resource, passed through
     * RoundBitmap.getRoundedCornerBitmap. The cast requires effect_bg to resolve to a
     * BitmapDrawable; any other drawable type throws ClassCastException.
     */
    public void corners() {
		//设置圆角
		   BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.effect_bg);
		   Bitmap myCoolBitmap = bitmapDrawable.getBitmap();//获取屏显图片或者其他你想获得的背景
		   // The returned bitmap is wrapped in a new BitmapDrawable below and set as the layout
		   // background, replacing whatever background the layout file gave it.
		   Bitmap bg=RoundBitmap.getRoundedCornerBitmap(myCoolBitmap); //修改特效方法 
		   //实例化一个BitmapDrawable
		   BitmapDrawable bd=new BitmapDrawable(bg);
		   //把这个特效处理后的背景导入到我的 layout文件（也可以用imageview来加载）
		   effect_mainactivity_linearlayout_bg.setBackgroundDrawable(bd);
	}
}
