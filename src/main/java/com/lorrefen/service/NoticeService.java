/*
 * Keeps an ongoing notification with a custom layout whose one wired button shuts the whole app
 * down. onCreate registers a receiver for ACTION_BUTTON and stores the NotificationManager in a
 * static field, and onStart builds the Notification into another static field. The static add()
 * and down() use these fields, so they work only after the service has been created and started. A
 * button tap broadcasts ACTION_BUTTON with ButtonId 3. The inner receiver then clears
 * notifications, stops the service, finishes the two activities and kills the process.
 */
package com.lorrefen.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.common.common.BaseTools;
import com.lorrefen.main.Effect_MainActivity;
import com.lorrefen.main.Effect_custom_Activity;
import com.dorredor.equalizermusic.R;

public class NoticeService extends Service{
	/**
	 * Built anew on every onStart and shown only when add() is called; it is null before the first
	 * onStart.
	 */
	public static Notification notification;
	public static NotificationManager mNotificationManager;
	/**
	 * Set to null once the receiver unregisters it, so onDestroy does not unregister it a second
	 * time.
	 */
	public ButtonBroadcastReceiver bReceiver;      //通知栏按键的接收器

    public static final int BUTTON_PREV_ID     = 1;        // 按键标识区别 1上一曲   
    public static final int BUTTON_PALY_ID     = 2;        // 该标识 2 播放或暂停   
    public static final int BUTTON_NEXT_ID     = 3;        //该标识 3 关闭通知并退出程序   
    public static final String INTENT_BUTTONID_TAG = "ButtonId";  
    /**
     * Used both for the receiver's IntentFilter and for the button's broadcast Intent, so the two
     * must stay equal.
     */
    public static final String ACTION_BUTTON = "com.notifications.intent.action.ButtonClick";   //该Action 用于按键绑定
	
	@Override
	public IBinder onBind(Intent arg0) {
		// Binding is not offered; the service is used only through start and stop.
		return null;
	}

    @Override  
    public void onCreate(){
    	super.onCreate();
    	bReceiver = new ButtonBroadcastReceiver();      //创建按键事件接收器
		IntentFilter intentFilter = new IntentFilter();  
		intentFilter.addAction(ACTION_BUTTON);               //按键绑定“ACTION_BUTTON”
		// This receiver is unregistered in onDestroy, or earlier in the BUTTON_NEXT_ID branch below.
		registerReceiver(bReceiver, intentFilter);
		mNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);  //获得系统服务对象
	}
    
    @Override  
    public void onStart(Intent intent, int startId) {  
        super.onStart(intent, startId);  
        
        
        //新建Intent 
        Intent intent2 = new Intent();
        // Tapping the notification body opens this activity in this app's package.
        intent2.setClassName(getPackageName(), "com.lorrefen.main.Effect_custom_Activity");  

        //设置不同API版本下的NotificationBar上的布局
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.notification_layout);  
        
        //是否显示按键3  若版本号小于2.3.3 则不显示
        if(BaseTools.getSystemVersion()<=Build.VERSION_CODES.GINGERBREAD){
            mRemoteViews.setViewVisibility(R.id.notification_layout_button3, View.GONE);
        }else{
            mRemoteViews.setViewVisibility(R.id.notification_layout_button3, View.VISIBLE);
        }
        
        // Request code 0 with flags 0 means a matching PendingIntent that already exists is reused
        // unchanged.
        PendingIntent pending_main_intent = PendingIntent.getActivity(NoticeService.this, 0, intent2, 0);
        
        Intent buttonIntent = new Intent(ACTION_BUTTON);
        /* 按键3 */  
        buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_NEXT_ID);  
        // The request code is BUTTON_NEXT_ID. Another button must use a different request code,
        // or FLAG_UPDATE_CURRENT will replace this ButtonId extra with its own.
        PendingIntent intent_next = PendingIntent.getBroadcast(this, BUTTON_NEXT_ID, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
        mRemoteViews.setOnClickPendingIntent(R.id.notification_layout_button3, intent_next);
        
		mBuilder.setContent(mRemoteViews)  
				.setContentIntent(pending_main_intent)  
				.setWhen(System.currentTimeMillis())  
				.setTicker(getString(R.string.notice_service)) //通知首次出现在通知栏，带上升动画效果的  
				.setPriority(Notification.PRIORITY_DEFAULT) // 设置该通知优先级  
				.setOngoing(true)
				.setSmallIcon(R.drawable.icon);      //设置通知小ICON
		// Building does not post the notification; add() shows it under id 0.
		notification = mBuilder.build();  
        // Assigning instead of OR-ing leaves FLAG_ONGOING_EVENT as the only flag on the built
        // notification.
        notification.flags=Notification.FLAG_ONGOING_EVENT;
    }
	
    /**
     * 设置点击后的Notification布局
     * @param flags
     * @return
     */
    public PendingIntent getDefalutIntent(int flags){  
		// Wraps an empty Intent under request code 1; the caller's flags decide whether an
		// existing match is reused or updated.
		return PendingIntent.getActivity(this, 1, new Intent(), flags);
   }  
    
    /**
     * 注册Notification  将Notification显示出来
     */
	public static void add(){
		// The id is fixed at 0, so repeated calls replace the shown notification instead of adding
		// another.
		mNotificationManager.notify(0, notification);
	}
	
	/**
	 * 删除掉Notification
	 */
	public static void down(){
		// cancelAll removes every notification of this app, not only id 0.
		mNotificationManager.cancelAll();
	}
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// The receiver's close branch may already have unregistered and cleared the field, and
    	// this check skips that case.
    	if(bReceiver!=null)
    		unregisterReceiver(bReceiver);
    }
	
    /**
     * 用于监听Notification上的动作
     */
    public class ButtonBroadcastReceiver extends BroadcastReceiver {  
    	@Override  
    	public void onReceive(Context context, Intent intent) {  
    		if(intent.getAction().equals(ACTION_BUTTON)){  
    			// A missing extra reads as 0, which matches no case and falls to default.
    			int buttonId = intent.getIntExtra(INTENT_BUTTONID_TAG, 0);  
    			switch (buttonId) {  
    			case BUTTON_NEXT_ID:
    				// killProcess ends everything, so the notification, receiver, service and
    				// activities are dealt with before it.
    				NoticeService.down();
    				if(bReceiver!=null)
    	    			unregisterReceiver(bReceiver);
    				bReceiver = null;
    	    		Intent intent1 = new Intent(getApplicationContext(), NoticeService.class);
    				stopService(intent1);
    				if(Effect_custom_Activity.effect_custom_Activity_instence!=null) {
    					// Its sliders are stored first, since its onPause never runs once the process is killed.
    					Effect_custom_Activity.effect_custom_Activity_instence.saveeffect();
    					Effect_custom_Activity.effect_custom_Activity_instence.finish();
    				}
    				if(Effect_MainActivity.effect_MainActivity_instence!=null)
    					Effect_MainActivity.effect_MainActivity_instence.finish();
    				Process.killProcess(Process.myPid());
    				break;  
    			default:  
    				break;  			
    			}	 
    		}	
    	}	
    }
}
