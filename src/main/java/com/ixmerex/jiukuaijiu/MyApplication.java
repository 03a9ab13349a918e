/*
 * Holds a static instance and two lists of activities: a general list and a web list. Other code
 * can use them to finish screens counted back from the newest, finish every web screen, or exit.
 * Activities enter the lists only through addActivity and addWebActivity. onCreate records the
 * instance and installs an uncaught-exception handler for every thread. Depending on the general
 * list, that handler either relaunches the app or finishes everything and exits.
 */
package com.ixmerex.jiukuaijiu;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {

    //用来存放是否联网状态
    public  static int mNetWorkState;
    public IntentFilter intentFilter;
    private String token;
    public static MyApplication instance; // 实例
    public List<Activity> activitys = null;
    public List<Activity> webactivitys = null;
    public Activity tempActivity;
    public void onCreate(){
        super.onCreate();
        instance = this; // getInstance hands out the application the system started
        Thread.setDefaultUncaughtExceptionHandler(restartHandler);
    }
    /**
     * The lists are created in the constructor, before onCreate runs.
     */
    public MyApplication(){
        activitys = new LinkedList<Activity>();
        webactivitys = new LinkedList<Activity>();
    }

    public static MyApplication getInstance() {

        if (instance == null) {
            instance = new MyApplication();

        }
        return instance;
    }

    // 添加Activity到容器中
    public void addActivity(Activity activity) {
        // Duplicates are rejected with contains, which compares the same objects here. On an empty
        // list the check is skipped, with the same result.
        if (activitys != null && activitys.size() > 0) {
            if (!activitys.contains(activity)) {
                activitys.add(activity);
            }
        } else {
            activitys.add(activity);
        }
    }

    public void addWebActivity(Activity activity) {
        // Nulls are skipped, but duplicates are not checked here.
        if (activity != null) {
            webactivitys.add(activity);
        }
    }

    public void finishwebActivity() {
        if (webactivitys != null && webactivitys.size() > 0) {
            // Finishes each web activity but leaves it in the list.
            for (Activity activity : webactivitys) {
                activity.finish();
            }
        } else {
            return;
        }
    }

    public void finishActivity(int num) {
        // Finishes the last num+1 activities, newest first, and needs more than num entries. For
        // example, five activities with num 1 finish indexes 4 and 3.
        if (activitys != null && activitys.size() > num) {
            for (int i = 0; i <= num; i++) {
                activitys.get(activitys.size() - i - 1).finish();
            }
        } else {
            return;
        }
    }

    public void finishLastActivity(int num) {
        if (activitys != null && activitys.size() > num) {
            // Finishes only the activity num places before the newest, so num 0 finishes the
            // newest. With five activities and num 2, index 2 is finished.
            activitys.get(activitys.size() - num - 1).finish();

        } else {
            return;
        }
    }

    public void finishOneActivity() {
        // Requires setTempActivity to have been called first.
        tempActivity.finish();
    }

    public void setTempActivity(Activity activity) {

        tempActivity = activity;
    }



    // 遍历所有Activity并finish
    public void exit() {
        if (activitys != null && activitys.size() > 0) {
            for (Activity activity : activitys) {
                activity.finish();
            }
        }
        // Ends the process after asking each tracked activity to finish.
        System.exit(0);
    }


    public void restartApp(){
        //重新启动应用
        Intent i = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        // The launch intent is started before this process is killed, so the system brings the app
        // back up.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private Thread.UncaughtExceptionHandler restartHandler = new Thread.UncaughtExceptionHandler(){

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            Log.i("message", "uncaughtException");
            Log.i("message", "ex.toString()=="+ex.toString());
            // With more than three tracked activities, the app relaunches unless the newest entry
            // is the same object as one of the first three. With three or fewer it finishes all
            // activities and exits. For example, four distinct activities lead to restartApp.
            if(activitys.size()>3){
                if(activitys.get(activitys.size()-1)==activitys.get(0)||activitys.get(activitys.size()-1)==activitys.get(1)||activitys.get(activitys.size()-1)==activitys.get(2)){
                }else {
                    restartApp();
                }
            }else {
                exit();
            }
        }
    };


}
