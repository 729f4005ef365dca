/*
 * Checks SubscribeDialog with two accounts in the shadow AccountManager. The e-mail field is
 * prefilled with the account name that looks like an address. Yes posts that address to
 * /subscribe, closes the dialog and shows a success toast. An empty field keeps the dialog open,
 * and No closes it. After either Yes or No, a new dialog's show() leaves it hidden.
 */
package com.renriza.customads.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.widget.EditText;

import com.renriza.customads.AdsTestCase;
import com.renriza.customads.AppResources;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SubscribeDialogTest extends AdsTestCase {
    private Activity activity;
    private SubscribeDialog dialog;

    @Before
    public void showDialog() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The first account's name is not an address, so the prefill must skip it and pick the
        // second.
        shadowOf(AccountManager.get(activity)).addAccount(new Account("Reader", "com.example"));
        shadowOf(AccountManager.get(activity)).addAccount(new Account("reader@example.com", "com.example"));
        dialog = new SubscribeDialog(activity);
        dialog.show();
    }

    private EditText email() {
        return (EditText) dialog.findViewById(AppResources.id.dialog_custom_ads_subscribe_email_edit_text);
    }

    @Test
    public void yesSubscribesThePrefilledEmailOnce() throws Exception {
        assertEquals("reader@example.com", email().getText().toString());

        dialog.findViewById(AppResources.id.dialog_custom_ads_subscribe_yes_button).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> activity.getString(AppResources.string.custom_ads_subscribe_successfully_subscribe).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(received("/subscribe", "email=reader@example.com"));

        // A fresh dialog object is built here, so whatever keeps it hidden cannot live in the
        // dismissed instance.
        SubscribeDialog again = new SubscribeDialog(activity);
        again.show();
        assertFalse(again.isShowing());
    }

    @Test
    public void anEmptyFieldKeepsItOpen() {
        email().setText("");
        dialog.findViewById(AppResources.id.dialog_custom_ads_subscribe_yes_button).performClick();

        assertTrue(dialog.isShowing());
    }

    @Test
    public void noClosesItForGood() {
        dialog.findViewById(AppResources.id.dialog_custom_ads_subscribe_no_button).performClick();
        assertFalse(dialog.isShowing());

        SubscribeDialog again = new SubscribeDialog(activity);
        again.show();
        assertFalse(again.isShowing());
    }
}
