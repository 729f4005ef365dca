/*
 * Keeps the subscribe dialog's answered flag in private shared preferences, and finds an e-mail
 * address among the device accounts for prefilling. shouldShow reads the flag and setDontShowAgain
 * writes it. A missing flag means the dialog should show.
 */
package com.renriza.customads.subscribe;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;

import java.util.regex.Pattern;

public class SubscribePrefs {
    private static String prefsName = "subscribeus";
    private static String dontShowKey = "dontshowagain";

    private Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public SubscribePrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public boolean shouldShow() {
        return !prefs.getBoolean(dontShowKey, false);
    }

    public void setDontShowAgain() {
        editor = prefs.edit();
        editor.putBoolean(dontShowKey, true);
        // commit writes synchronously, so any new SubscribePrefs sees the flag as soon as this
        // returns.
        editor.commit();
    }

    // Returns the first device account name that looks like an e-mail address, or null
    public static String getAccountEmail(Context context) {
        String email = null;
        // Any exception thrown while reading accounts is swallowed, and the result stays null.
        try {
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;

            AccountManager accountManager = AccountManager.get(context);

            for (Account account : accountManager.getAccounts()) {
                // Accounts are checked in the order AccountManager returns them, and the first
                // match wins.
                if (emailPattern.matcher(account.name).matches()) {
                    email = account.name;
                    break;
                }
            }
        }
        catch (Exception ignored) { }

        return email;
    }
}
