package com.teltavel.libu.ui;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.teltavel.libu.ServerSupport;
import com.teltavel.libu.api.ServiceHub;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Reads the Me screens' lists and draws on their pattern view, as a user would. */
final class Screens {

    /** Logs a user with a nickname in through the WeChat login and returns its token. */
    static String namedUser(String openId, String nickName) throws Exception {
        ServerSupport.server.url(); // ServerSupport starts the server when first used
        return ServiceHub.getInstance().getUserApi().loginWechat(openId, nickName, 1, "").execute().body().result;
    }

    /**
     * Waits as ServerSupport.await does, with the clock running: the libraries that work on their
     * own threads (Picasso, FileDownloader) hand results over after a delay.
     */
    static void awaitWithClock(Callable<Boolean> condition) throws Exception {
        ServerSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    /** The text of view id in every row of the list, each row bound as the list binds it. */
    static List<String> column(RecyclerView list, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Draws a pattern through the centres of the cells (0..8, row by row) of the 3x3 view, then
     * waits while the pattern shows a moment and clears.
     */
    static void draw(View view, int... cells) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = (cells[i] % 3 + 0.5f) * view.getWidth() / 3, y = (cells[i] / 3 + 0.5f) * view.getHeight() / 3;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
