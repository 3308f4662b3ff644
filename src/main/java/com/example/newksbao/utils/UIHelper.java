/*
 * Gathers static UI helpers: confirmation dialogs built on MyDialog, and routines that wipe cached
 * files, databases, shared preferences and cookies through DataCleanManager before restarting at
 * the login or main screen. It also builds indeterminate progress dialogs and converts between dp
 * and px. The wipe dialogs run their cleanup only when the confirm button is pressed. The restart
 * path ends the page stack through PageStackManager before launching the new activity.
 */
package com.example.newksbao.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Process;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.example.newksbao.activity.LoginActivity;
import com.example.newksbao.activity.MainActivity;
import com.example.newksbao.view.MyDialog;
import com.example.newksbao.view.MyDialog.MyDialogLisner;
import com.yingsoft.yikaola.Activity.R;

/**
 * 模块间操作的业务工具类
 */
public class UIHelper {

    /**
     * 程序退出确认对话框
     *
     *
     */
    public static void appExitDialog(final Activity activity) {
        final MyDialog dialog = new MyDialog(activity);
        dialog.setOnQDListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm finishes the activity and then kills the process; cancel only closes the
                // dialog.
                activity.finish();

                Process.killProcess(Process.myPid());
                System.exit(0);
                dialog.cancel();
            }
        });
        dialog.setOnQXListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * 弹出自定义对话框
     *
     *
     * @param context
     * @param msg
     * @param listener
     */
    public static void simpleDialog(Context context, String msg,
            MyDialogLisner listener) {
        MyDialog dialog = new MyDialog(context);
        dialog.setMessage(msg);
        dialog.setMyDialogLisner(listener);
        dialog.show();
    }

    /**
     * 弹出自定义对话框
     *
     *
     * @param context
     * @param msg
     * @param listener
     */
    public static void simpleDialog(Context context, String msg, boolean isshow, MyDialogLisner listener) {

        MyDialog dialog = new MyDialog(context);
        dialog.setMessage(msg);
        // Unlike the three-argument overload, this dialog cannot be dismissed with the back key;
        // when isshow is false, setNodlBtnQX is called before it is shown.
        dialog.setCancelable(false);
        dialog.setMyDialogLisner(listener);
        if (!isshow) {
            dialog.setNodlBtnQX();
        }
        dialog.show();
    }

    /**
     * 清除缓存数据对话框
     *
     * @param context
     */
    public static void clearDataDialog(Context context, int statu) {

        MyDialog dialog = new MyDialog(context);
        // statu 1 shows the update text and any other value shows the clear-data text; the cancel
        // handler is wired only for statu 0.
        if (statu == 1) {
            dialog.setMessage("检测到版本更新，点击确定更新考试宝典并重启软件。");
        } else {
            dialog.setMessage("确定清除数据");
        }
        dialog.setOnQDListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DataCleanManager.cleanCustomCache(context.getCacheDir()
                        .getAbsolutePath());
                DataCleanManager.cleanDatabases1(context);
                DataCleanManager.cleanDatabases(context);
                DataCleanManager.cleanSharedPreference(context);
                DataCleanManager.cleanInternalCache(context);
                UIHelper.clearCookies(context);
                DataCleanManager.cleanCache(context);
                // Runs after the database files are cleaned; getInstance builds a new helper only
                // when none exists or the last one failed to open, so otherwise the existing
                // handle is returned as is.
                SqlDBUtils.getInstance(context);
                // 删除所有
                PageStackManager.endActivity();
                // 启动新的activity
                Intent intent = new Intent(context, LoginActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because context need not be an Activity, and
                // starting an activity from a non-Activity context without it throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });
        if (statu == 0) {
            dialog.setOnQXListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }
        dialog.show();

    }

    /**
     * Uses the same cleanup sequence as clearDataDialog, but the default message differs and the
     * restart goes to MainActivity instead of LoginActivity.
     */
    public static void clearDataAllDialog(Context context, int statu) {

        MyDialog dialog = new MyDialog(context);
        if (statu == 1) {
            dialog.setMessage("检测到版本更新，点击确定更新考试宝典并重启软件。");
        } else {
            dialog.setMessage("点击确定更新考试宝典并重启软件。");
        }
        dialog.setOnQDListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // 删除缓存文件
                DataCleanManager.cleanCustomCache(context.getCacheDir()
                        .getAbsolutePath());
                DataCleanManager.cleanDatabases1(context);
                DataCleanManager.cleanDatabases(context);
                DataCleanManager.cleanSharedPreference(context);
                DataCleanManager.cleanInternalCache(context);
                UIHelper.clearCookies(context);
                DataCleanManager.cleanCache(context);
                SqlDBUtils.getInstance(context);
                // 删除所有
                PageStackManager.endActivity();

                // 启动新的activity
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        if (statu == 0) {
            dialog.setOnQXListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.cancel();

                }
            });
        }
        dialog.show();

    }

    /**
     * Unlike the others, this is an instance method. statu 1 cleans databases, internal cache and
     * preferences but not the custom cache directory or cookies, then reloads url in webView. Any
     * other value shows a confirm dialog with no message or cancel handler set here; its confirm
     * also cleans the cache directory and then calls clearData, which cleans that directory and
     * the preferences a second time.
     */
    public void clearDataDialog(final Context context, int statu,
            final WebView webView, final String url) {
        if (statu == 1) {
            // statu 1 clears without asking, 500 ms later on the calling thread's looper; the
            // thread is not blocked meanwhile.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DataCleanManager.cleanDatabases1(context);
                    DataCleanManager.cleanDatabases(context);
                    DataCleanManager.cleanInternalCache(context);
                    DataCleanManager.cleanSharedPreference(context);
                    webView.loadUrl(url);
                }
            }, 500);

        } else {
            MyDialog dialog = new MyDialog(context);
            dialog.setOnQDListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataCleanManager.cleanCustomCache(context.getCacheDir()
                            .getAbsolutePath());
                    DataCleanManager.cleanDatabases1(context);
                    DataCleanManager.cleanDatabases(context);
                    DataCleanManager.cleanSharedPreference(context);
                    DataCleanManager.cleanInternalCache(context);
                    clearData(context);
                }

            });
            dialog.show();
        }

    }

    /**
     * 清除缓存数据
     *
     * @param context
     */
    public static void clearData(Context context) {
        // Cleans only the cache directory and shared preferences; databases and cookies stay.
        DataCleanManager.cleanCustomCache(context.getCacheDir()
                .getAbsolutePath());
        // 清除数据缓存
        DataCleanManager.cleanSharedPreference(context);
    }

    /**
     * 清除缓存数据
     *
     * @param context
     */
    public static void clearAllData(Context context) {
        // Cleans the cache directory, databases and cookies but, unlike clearData, leaves shared
        // preferences.
        DataCleanManager.cleanCustomCache(context.getCacheDir()
                .getAbsolutePath());
        DataCleanManager.cleanDatabases1(context);
        DataCleanManager.cleanDatabases(context);
        DataCleanManager.cleanInternalCache(context);
        clearCookies(context);
    }

    public static void clearCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    public static ProgressDialog makeDialog(Activity activity, String title,
            DialogInterface.OnCancelListener onCancelListener) {
        // The title argument becomes the dialog's message, and the alert_title string resource
        // becomes its title.
        String pleaseWait = activity.getString(R.string.alert_title);
        return makeDialog(activity, pleaseWait, title, onCancelListener);
    }

    public static ProgressDialog makeDialog(Activity activity, String title,
            String message,
            DialogInterface.OnCancelListener onCancelListener) {
        // Indeterminate and shown immediately; a touch outside does not close it, but the back key
        // cancels it and calls onCancelListener.
        ProgressDialog pd = ProgressDialog.show(activity, title, message, true);
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(true);
        pd.setOnCancelListener(onCancelListener);
        return pd;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to nearest by adding 0.5 before truncating, e.g. 45 dp at density 2.0 gives 90.5,
        // so 90; at density 1.5, 67.5 + 0.5 gives 68.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    
	/**
	 * 根据手机的分辨率从 px（像素）的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		// Uses the same rounding in the other direction, e.g. 301 px at density 2.0 gives 150.5 +
		// 0.5, so 151.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
}
