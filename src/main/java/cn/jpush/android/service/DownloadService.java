/*
 * An IntentService that takes a serialized d item from each intent, records it in the static queue
 * a, shows an initial notification and hands the item with a callback to b on its worker thread.
 * onCreate looks up a custom progress layout and its view ids at runtime. The progress method uses
 * them when found and falls back to a plain title and text otherwise. The static access methods
 * post a final status notification, whose tap can resubmit the item here, and process a finished
 * archive path. a(Context) walks the queue and passes items whose M flag is set to
 * ServiceInterface.
 */
package cn.jpush.android.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jpush.android.util.aa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DownloadService extends IntentService {
    /**
     * Shared by all instances and threads; onHandleIntent adds each item once, and a(Context)
     * drains it and re-offers part of it.
     */
    public static ConcurrentLinkedQueue<cn.jpush.android.data.d> a;
    /**
     * Created once and passed to every b call, so its contents outlive a single service instance.
     */
    private static Bundle b_3;
    /**
     * Filled once in the static block; every text, extra key, action and service name below is an
     * index into it.
     */
    static final String[] z;

    // decodes the obfuscated string table
    static {
        String[] table = new String[22];
        // Each of the 22 entries is XOR-ed with a key chosen by position modulo 5; for example,
        // position 7 gives 7 % 5 = 2 and uses the third key.
        for (int index = 0; index < table.length; index++) {
            char[] chars = "".toCharArray();
            int pos = 0;
            do {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 25;
                        break;
                    case 1:
                        key = 69;
                        break;
                    case 2:
                        key = 120;
                        break;
                    case 3:
                        key = 111;
                        break;
                    default:
                        key = 74;
                        break;
                }
                chars[pos] = (char) (key ^ chars[pos]);
                pos++;
            } while (pos < chars.length);
            // Interned so that equal entries share one String instance.
            table[index] = new String(chars).intern();
        }
        z = table;
        a = new ConcurrentLinkedQueue<cn.jpush.android.data.d>();
    }

    cn.jpush.android.data.d d;
    Handler m_2 = new f(this);
    NotificationManager c_3;
    private RemoteViews g;
    private Notification.Builder f_2;
    /**
     * Resource ids start at 0 and are replaced in onCreate when lookup succeeds; the progress
     * method treats l > 0 as a usable layout.
     */
    private Integer l = 0;
    private Integer h = 0;
    private Integer i = 0;
    private Integer j = 0;
    private Integer k = 0;
    private g e;

    public DownloadService() {
        // The name passed to IntentService is also the name of its worker thread.
        super(z[1]);
    }

    public static void a(Context context) {
        // Items without M are held aside and re-offered after the loop, so polling until null ends
        // instead of seeing them again.
        int pendingSize = a.size();
        new StringBuilder(z[17]).append(pendingSize);
        aa.b();
        ArrayList<cn.jpush.android.data.d> removes = new ArrayList<cn.jpush.android.data.d>();
        while (true) {
            cn.jpush.android.data.d task = a.poll();
            if (task == null)
                break;
            if (task.M) {
                new StringBuilder(z[18]).append(task.c);
                aa.b();
                ServiceInterface.a(context, task);
            } else {
                aa.a();
                removes.add(task);
            }
        }
        for (cn.jpush.android.data.d task : removes) {
            a.offer(task);
        }
    }

    final void a(cn.jpush.android.data.d downloadTask, int nid, long progress, long size) {
        // Built once per instance and reused, so later calls only update content; the content
        // intent is an empty Intent.
        if (f_2 == null) {
            f_2 = new Notification.Builder(getApplicationContext()).setSmallIcon(android.R.drawable.stat_sys_download).setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_LIGHTS).setOngoing(true);
            Intent intent = new Intent();
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), nid, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            f_2.setContentIntent(pendingIntent);
        }
        String title = downloadTask.A;
        String progressText = z[0];
        // Float division then truncation: 512 of 2048 gives 0.25 * 100 = 25. With size 0, NaN
        // casts to 0, so the number is appended to the text only when size > 0.
        int max = (int) ((progress / (float) size) * 100);
        if (size > 0) {
            progressText = progressText + max + "";
        }

        if (l != null && l > 0) {
            // Title and icon are set only when the RemoteViews is first created; each later call
            // updates only the percent text and the bar.
            if (g == null) {
                g = new RemoteViews(getPackageName(), l);
                g.setTextViewText(h, title);
                g.setImageViewResource(j, cn.jpush.android.b.b);
            }
            g.setTextViewText(k, max + "");
            g.setProgressBar(i, 100, max, false);
            f_2.setContent(g);
        } else {
            Intent intent = new Intent();
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), nid, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            f_2.setContentTitle(title).setContentText(progressText).setContentIntent(pendingIntent);
        }
        // Reusing nid replaces the earlier notification instead of adding one.
        c_3.notify(nid, f_2.getNotification());
    }

    final void a(cn.jpush.android.data.d task, boolean isSuccess) {
        boolean custom = task.c();
        Intent intent;
        // Holds only when task.a() is true and isSuccess is false; then the tap goes to
        // PushReceiver with the item attached, and B takes one of two table strings chosen by
        // task.c().
        boolean isTargetPush = task.a() && !isSuccess;
        if (isTargetPush) {
            intent = new Intent();
            intent.putExtra(z[2], task);
            intent.setClass(getApplicationContext(), PushReceiver.class);
            intent.setAction(z[4]);

            if (task.c()) {
                task.B = z[5];
            } else {
                task.B = z[6];
            }
        } else {
            intent = cn.jpush.android.util.a_2.a(getApplicationContext(), task, false);
        }

        // Passes 0 here, whereas onHandleIntent passes 1 for the same item.
        int nid = cn.jpush.android.api.m.a(task, 0);
        Notification notification = cn.jpush.android.api.m.a(getApplicationContext(), nid, intent, task, custom, isTargetPush);
        if (notification != null) {
            c_3.notify(nid, notification);
        } else {
            aa.e();
        }
    }

    static void access$5000(DownloadService service, int nid, cn.jpush.android.data.d task, int status) {
        // Nothing is shown for status 0 or when e() holds. Statuses 2 and 3 use FLAG_INSISTENT
        // (4), status 1 uses FLAG_ONGOING_EVENT (2), and any other status returns.
        if (status != 0 && !task.e()) {
            int flags = 4;
            String text;
            if (2 == status) {
                text = z[20];
            } else if (3 == status) {
                text = z[19];
            } else {
                if (1 != status) {
                    return;
                }
                text = z[21];
                flags = 2;
            }
            String title = task.A;
            Intent intent = new Intent();
            // When b.a(status) holds, the tap targets this service with P set to -1, so tapping
            // resubmits the item to onHandleIntent; otherwise the intent is empty.
            if (b.a(status)) {
                intent.setClass(service.getApplicationContext(), DownloadService.class);
                task.P = -1;
                intent.putExtra(z[2], task);
            }
            PendingIntent pendingIntent = PendingIntent.getService(service, nid, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new Notification.Builder(service.getApplicationContext()).setContentTitle(title)
                    .setContentText(text).setContentIntent(pendingIntent).setWhen(System.currentTimeMillis())
                    .setSmallIcon(android.R.drawable.stat_sys_download_done).getNotification();
            notification.flags = flags;
            service.c_3.notify(nid, notification);
        }
    }

    static void access$5800(DownloadService service, cn.jpush.android.data.d task) {
        if (task.e()) {
            cn.jpush.android.util.a_2.a(service.getApplicationContext(), task);
        } else {
            String filePath;
            // The path is read from a field of whichever subclass the type checks select; any
            // other type gets an empty path.
            if (task.a()) {
                filePath = ((cn.jpush.android.data.j) task).ah;
            } else if (task.b()) {
                filePath = ((cn.jpush.android.data.t) task).aa_2;
            } else {
                filePath = "";
            }
            if (task.a() && !TextUtils.isEmpty(filePath)) {
                cn.jpush.android.data.j pushTask = (cn.jpush.android.data.j) task;
                String reportValue = pushTask.aa_2 ? pushTask.W : z[8];
                PackageInfo info = null;
                try {
                    // A thrown exception leaves info null, which makes the package name empty.
                    info = service.getPackageManager().getPackageArchiveInfo(filePath, 16384);
                } catch (Exception e) {
                    aa.h();
                }
                String packageName;
                if (info != null) {
                    packageName = info.packageName;
                } else {
                    packageName = "";
                }
                // An empty archive package name falls back to pushTask.a when that is non-empty.
                cn.jpush.android.data.c.a(service, task,
                        TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(pushTask.a) ? pushTask.a : packageName, reportValue);
                if (cn.jpush.android.helpers.b.a(pushTask.Y, pushTask.Z, service.getApplicationContext())) {
                    service.a(task, true);
                } else {
                    if (pushTask.af) {
                        service.a(task, false);
                    }
                    if (pushTask.ag) {
                        cn.jpush.android.util.a_2.e(service.getApplicationContext(), filePath);
                    }
                    // When neither af nor ag is set, no notification is posted and no action runs
                    // for the path.
                    if (!pushTask.af && !pushTask.ag) {
                        aa.b();
                    }
                }
            } else if (task.b() && !TextUtils.isEmpty(filePath)) {
                service.a(task, false);
            } else {
                new StringBuilder(z[7]).append(filePath);
                aa.b();
            }
        }
    }

    public static boolean a() {
        return a.size() > 0;
    }

    @Override
    public void onCreate() {
        aa.b();
        super.onCreate();
        e = new g(this, getApplicationContext());
        // The system service name comes from the table and is cast directly.
        c_3 = (NotificationManager) getSystemService(z[16]);
        if (b_3 == null) {
            b_3 = new Bundle();
        }

        try {
            // Lookup runs only while l is still 0; any exception leaves all ids at their defaults,
            // so the plain-text progress path is used.
            if (l.intValue() == 0) {
                HashMap<String, Integer> layouts = cn.jpush.android.api.m.a(z[12], new String[]{z[10]});
                if (layouts.size() > 0) {
                    l = layouts.get(z[10]);
                }
                HashMap<String, Integer> ids = cn.jpush.android.api.m.a(z[15], new String[]{z[14], z[11], z[13], z[9]});
                if (ids.size() > 0) {
                    h = ids.get(z[14]);
                    i = ids.get(z[11]);
                    j = ids.get(z[13]);
                    k = ids.get(z[9]);
                }
            }
        } catch (Exception e) {
            aa.h();
        }
    }

    @Override
    public void onDestroy() {
        aa.b();
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        aa.b();
        // A missing or null extra ends handling at once.
        d = (cn.jpush.android.data.d) intent.getSerializableExtra(z[2]);
        if (d == null) {
            aa.d();
            return;
        }
        // When the storage state differs from the table entry, message 0 is sent to e and nothing
        // is queued.
        if (!Environment.getExternalStorageState().equals(z[3])) {
            aa.d();
            e.sendEmptyMessage(0);
            return;
        }

        if (d.N) {
            aa.b();
            return;
        }

        if (d.L) {
            cn.jpush.android.helpers.f.a(d.c, 1012, null, this);
        }

        // contains relies on d's equals, so a resubmitted equal item is not queued twice.
        if (!a.contains(d)) {
            a.offer(d);
        }

        int nid = cn.jpush.android.api.m.a(d, 1);
        boolean alreadyShown = false;
        cn.jpush.android.data.d task = d;
        // alreadyShown is true for e() and b() items; for a() items it is true when the helper
        // check passes, otherwise an initial progress notification is shown and b() decides.
        if (task.e()) {
            alreadyShown = true;
        } else if (task.a()) {
            cn.jpush.android.data.j pushTask = (cn.jpush.android.data.j) task;
            if (cn.jpush.android.helpers.b.a(pushTask.Y, pushTask.Z, this)) {
                alreadyShown = true;
            } else {
                // 0 of 0 gives a percent of 0 and leaves the text without a number.
                a(task, nid, 0, 0);
                alreadyShown = task.b();
            }
        } else if (task.b()) {
            alreadyShown = true;
        }

        int count = 3000;

        // 1 is Thread.MIN_PRIORITY, applied to this worker thread before the remaining work.
        Thread.currentThread().setPriority(1);
        // b receives the item, the shared bundle, the value 3000 and a callback carrying nid and
        // alreadyShown.
        new b(this, d, b_3, new e(this, alreadyShown, nid), count);
    }
}
