package com.teltavel.libu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.model.BaseModel;
import com.teltavel.libu.model.User;
import com.teltavel.libu.util.JsonUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** For tests of the other version's screens (Volley form POSTs to common.ApiUrls). */
public class OldScreens {

    /** Logs the mobile in and stores the user with its token, as the old login does. */
    public static User login(String mobile) throws Exception {
        String token = ServerSupport.login(mobile);
        User user = ServiceHub.getInstance().getUserApi().getCurrentUser(token).execute().body().result;
        LocalCache.saveUser(user);
        return user;
    }

    /** POSTs a form to the old API; keyValues alternate names and values. */
    public static BaseModel post(String url, String... keyValues) throws Exception {
        ServerSupport.server.port(); // started
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.toString().getBytes("UTF-8"));
        return JsonUtils.parse(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next(), BaseModel.class);
    }

    /** Types the text into the screen's field and taps the toolbar's edit (submit) item. */
    public static void submit(Activity activity, int fieldId, String text) {
        ((TextView) activity.findViewById(fieldId)).setText(text);
        shadowOf(activity).clickMenuItem(R.id.edit);
    }

    /** Taps the button of the dialog on screen that shows the text. */
    public static void clickDialogButton(String text) {
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    private static View findButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findButton(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
