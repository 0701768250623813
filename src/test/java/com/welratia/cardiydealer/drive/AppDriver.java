package com.welratia.cardiydealer.drive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the host's part for the app under Robolectric: it keeps the activity stack (Robolectric
 * records started activities but does not start them), hands results back, and lets a person or a
 * test tap, type, pick and go back, and read what is on the screen.
 */
public class AppDriver {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** The latest time of the app's clock seen by any driver in this JVM. */
    private static long clockSeen;

    /** Robolectric starts each test's clock afresh; the host's never runs back, so the app's tap guards keep working. */
    public AppDriver() {
        long behind = clockSeen + 1000 - android.os.SystemClock.elapsedRealtime();
        if (behind > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(behind));
        }
    }

    public AppDriver launch(Class<? extends Activity> start) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), start));
    }

    public AppDriver launch(Intent intent) {
        startTop(intent, -1);
        return settle(300);
    }

    /** The activity on top of the stack. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper for at least ms milliseconds, so that server answers arrive, then follows the app's navigation. */
    public AppDriver settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        long moved = 0;
        do {
            // the app's clock moves with the real one, so delayed work and fast-click guards behave as on a device
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            moved += 10;
            follow();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        // and never falls behind it on a slow machine
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, ms - moved)));
        follow();
        clockSeen = Math.max(clockSeen, android.os.SystemClock.elapsedRealtime());
        return this;
    }

    /** Waits up to ms milliseconds until the screen shows text (a view's text or id name). */
    public boolean waitFor(String text, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            settle(50);
            if (find(text) != null) {
                return true;
            }
        }
        return false;
    }

    /** Waits up to ms milliseconds until the top activity is of the given class. */
    public boolean waitForActivity(Class<? extends Activity> cls, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            settle(50);
            if (current() != null && cls.isInstance(current())) {
                return true;
            }
        }
        return false;
    }

    private void follow() {
        while (true) {
            ShadowActivity.IntentForResult next = null;
            if (!stack.isEmpty()) {
                next = shadowOf(current()).getNextStartedActivityForResult();
                if (next != null) {
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
            } else {
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                next = intent == null ? null : new ShadowActivity.IntentForResult(intent, -1, null);
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                startService(service);
                continue;
            }
            if (next != null) {
                if (next.intent.getComponent() == null) {
                    hostIntents.add(next.intent);
                } else {
                    startTop(next.intent, next.requestCode);
                }
                continue;
            }
            int finishing = -1;
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    finishing = i;
                    break;
                }
            }
            if (finishing < 0) {
                return;
            }
            finishAt(finishing);
        }
    }

    /** The services the app started, as the host runs them. */
    public final List<Service> services = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            services.add(Robolectric.buildService(cls, intent).create().startCommand(0, services.size() + 1).get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends the boot-completed broadcast, as the host does after a restart. */
    public AppDriver boot() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        return settle(300);
    }

    /** Intents for the host's own apps (dialler, messages, camera, gallery...), which the driver does not open. */
    public final List<Intent> hostIntents = new ArrayList<>();

    /** The activity that asked for a result from each started one, and its request code. */
    private final Map<Activity, Object[]> callers = new HashMap<>();

    @SuppressWarnings("unchecked")
    private void startTop(Intent next, int requestCode) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity caller = current();
            if (caller != null && !caller.isFinishing()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            ActivityController<? extends Activity> started = Robolectric.buildActivity(cls, marshalled(next)).setup();
            stack.add(started);
            if (caller != null && requestCode >= 0) {
                callers.put(started.get(), new Object[] {caller, requestCode});
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The host hands an intent to another activity as a copy through a parcel, never as the same extras objects. */
    private static Intent marshalled(Intent intent) {
        if (intent == null) {
            return null;
        }
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(AppDriver.class.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    private void finishAt(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        Activity gone = controller.get();
        boolean top = index == stack.size();
        controller.pause().stop().destroy();
        Object[] caller = callers.remove(gone);
        if (caller != null && stack.contains(controllerOf((Activity) caller[0]))) {
            shadowOf((Activity) caller[0]).receiveResult(gone.getIntent(),
                    shadowOf(gone).getResultCode(), marshalled(shadowOf(gone).getResultIntent()));
        }
        if (top && !stack.isEmpty()) {
            stack.get(stack.size() - 1).restart().resume();
        }
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == activity) {
                return c;
            }
        }
        return null;
    }

    /** Turns the device: the host makes the top activity again from its saved state, fragments included. */
    public AppDriver rotate() {
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        Object[] caller = callers.remove(top.get());
        top.recreate();
        if (caller != null) {
            callers.put(top.get(), caller);
        }
        return settle(300);
    }

    public AppDriver back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else if (current() != null) {
            current().onBackPressed();
        }
        return settle(200);
    }

    /** The views a person sees now: a shown popup window's (a drop-down or menu), the showing dialog's, else the top activity's. */
    public View root() {
        java.util.List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i).getClass().getName().endsWith("PopupDecorView") && windows.get(i).isShown()) {
                return windows.get(i);
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return current() == null ? null : current().getWindow().getDecorView();
    }

    /** A shown view whose id name or text equals key (the dialog first, then the activity). */
    public View find(String key) {
        View found = root() == null ? null : find(root(), key);
        if (found == null && current() != null && root() != current().getWindow().getDecorView()) {
            found = find(current().getWindow().getDecorView(), key);
        }
        return found;
    }

    private View find(View view, String key) {
        if (!view.isShown() || offPage(view)) {
            return null;
        }
        if (key.equals(idName(view)) || (view instanceof TextView && key.equals(String.valueOf(((TextView) view).getText())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = find(group.getChildAt(i), key);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Taps the view; a view that does not take clicks passes the tap to the nearest parent that does, as a touch would. */
    public AppDriver tap(String key) {
        View view = find(key);
        if (view == null) {
            throw new IllegalArgumentException("no view shown with id or text: " + key);
        }
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            View parent = (View) target.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int pos = list.getPositionForView(target);
                list.performItemClick(target, pos, list.getItemIdAtPosition(pos));
                return settle(200);
            }
            target = parent;
        }
        target.performClick();
        return settle(200);
    }

    public AppDriver type(String key, String text) {
        View view = find(key);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException("no field shown with id or text: " + key);
        }
        ((EditText) view).setText(text);
        return settle(50);
    }

    /** Taps row n (from 0) of the first shown list (ListView, GridView or RecyclerView; a picker wheel turns to row n) in the dialog or screen. */
    public AppDriver pick(int n) {
        View list = firstList(root());
        if (list == null) {
            throw new IllegalArgumentException("no list shown");
        }
        if (list instanceof com.contrarywind.view.WheelView || list instanceof com.welratia.cardiydealer.view.wheelview.widget.WheelView) {
            turnWheel(list, n);
        } else if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            View row = adapterView.getChildAt(n - adapterView.getFirstVisiblePosition());
            adapterView.performItemClick(row, n, adapterView.getItemIdAtPosition(n));
        } else {
            RecyclerView recycler = (RecyclerView) list;
            recycler.scrollToPosition(n);
            settle(50);
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(n);
            if (holder == null) {
                throw new IllegalArgumentException("no row " + n);
            }
            holder.itemView.performClick();
        }
        return settle(200);
    }

    /**
     * Chooses row n of the drop-down (Spinner) key, as tapping it and then its row does on a device,
     * where the listener gets the newly shown row (Robolectric's spinner shadow calls it at once,
     * without the row's view).
     */
    public AppDriver select(String key, int n) {
        View view = find(key);
        if (!(view instanceof android.widget.AbsSpinner)) {
            throw new IllegalArgumentException("no drop-down shown with id or text: " + key);
        }
        ((android.widget.AbsSpinner) view).setSelection(n, false);
        return settle(200);
    }

    /** Turns the picker wheel named key (its id name) to row n. */
    public AppDriver turn(String key, int n) {
        View wheel = find(key);
        if (!(wheel instanceof com.contrarywind.view.WheelView)) {
            throw new IllegalArgumentException("no picker wheel shown with id: " + key);
        }
        turnWheel(wheel, n);
        return settle(200);
    }

    /** The host's app (camera, gallery) of the latest host intent closes with a result, which goes to the screen that asked. */
    public AppDriver answer(int resultCode, Intent data) {
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        top.pause().stop();
        shadowOf(top.get()).receiveResult(hostIntents.get(hostIntents.size() - 1), resultCode, data);
        top.restart().resume();
        return settle(200);
    }

    /** A picker wheel turns by taps on the rows above or below its middle, up to two rows a tap, until row n is in the middle. */
    private void turnWheel(View wheel, int n) {
        boolean picker = wheel instanceof com.contrarywind.view.WheelView;
        float row = picker ? 40 * wheel.getResources().getDisplayMetrics().density
                : 1.8f * android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP,
                ((com.welratia.cardiydealer.view.wheelview.widget.WheelView) wheel).getViewAdapter().getTextSize(),
                wheel.getResources().getDisplayMetrics());
        for (int i = 0; i < 100; i++) {
            int at = picker ? ((com.contrarywind.view.WheelView) wheel).getCurrentItem()
                    : ((com.welratia.cardiydealer.view.wheelview.widget.WheelView) wheel).getCurrentItem();
            if (at == n) {
                return;
            }
            float y = wheel.getHeight() / 2f + Math.max(-2, Math.min(2, n - at)) * row;
            long t = android.os.SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        }
        throw new IllegalArgumentException("no row " + n);
    }

    private View firstList(View view) {
        if (view == null || !view.isShown() || offPage(view)) {
            return null;
        }
        if (view instanceof AdapterView || view instanceof RecyclerView
                || view instanceof com.contrarywind.view.WheelView || view instanceof com.welratia.cardiydealer.view.wheelview.widget.WheelView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = firstList(group.getChildAt(i));
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    private int toastsShown;

    /** The text of the latest toast, or null. */
    public String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** The screen as text: the activity, the dialog, a toast shown since the last call, and each shown view's id name, class and text. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        out.append("== ").append(current() == null ? "(no activity)" : current().getClass().getName()).append('\n');
        if (toast() != null && ShadowToast.shownToastCount() != toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            out.append("== toast \"").append(toast()).append("\"\n");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("== dialog ").append(dialog.getClass().getName()).append('\n');
        }
        if (root() != null) {
            dump(root(), 0, out);
        }
        return out.toString();
    }

    private void dump(View view, int depth, StringBuilder out) {
        if (!view.isShown() || offPage(view)) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        boolean group = view instanceof ViewGroup;
        if (id != null || (text != null && text.length() > 0) || !group) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(id == null ? "-" : id).append(' ').append(view.getClass().getSimpleName());
            if (text != null && text.length() > 0) {
                out.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            }
            out.append('\n');
        }
        if (group) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, out);
            }
        }
    }

    /**
     * A ViewPager page other than the current one: the pager keeps it laid out beside, unseen. (It
     * is told by the page's position, which the pager keeps in its layout params, as Robolectric
     * never draws, so the pager's scroll to a new page does not run.)
     */
    private static boolean offPage(View view) {
        if (!(view.getParent() instanceof androidx.viewpager.widget.ViewPager)
                || ((androidx.viewpager.widget.ViewPager.LayoutParams) view.getLayoutParams()).isDecor) {
            return false;
        }
        try {
            java.lang.reflect.Field position = androidx.viewpager.widget.ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(view.getLayoutParams()) != ((androidx.viewpager.widget.ViewPager) view.getParent()).getCurrentItem();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Saves a PNG of the screen; Robolectric draws real pixels only in its native graphics mode. */
    public void shot(String file) throws IOException {
        View view = root();
        int w = Math.max(1, view.getWidth());
        int h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
